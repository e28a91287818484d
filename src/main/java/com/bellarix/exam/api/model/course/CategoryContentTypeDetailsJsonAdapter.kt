/*
 * Converts CategoryContentTypeDetails to and from a JSON object with Moshi, using one delegate
 * adapter per field type, each built once in the constructor. fromJson matches each key against a
 * fixed name table and keeps each value in a local. For each of seven non-null fields it reads, it
 * clears one bit in an int mask. When all seven were seen, it calls the primary constructor
 * directly. Otherwise it passes the mask to a reflective constructor, cached in constructorRef, so
 * Kotlin supplies defaults for the missing ones; toJson writes all eleven keys in a fixed order.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryContentTypeDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryContentTypeDetails>() {

    /**
     * Filled in on first use and reused after that; it is volatile so other threads see the write.
     * If two threads race on first use, each does the lookup and the last write stays, and both
     * results are the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryContentTypeDetails>? = null

    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this order. Inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content_paid",
        "is_subject",
        "is_chapter",
        "full_name",
        "name",
        "id",
        "type",
        "related_products",
        "content",
        "status",
        "categories"
    )
    private val nullableListOfContentPaidItemAdapter: JsonAdapter<List<ContentPaidItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentPaidItem::class.java),
        emptySet(), "contentPaid")

    /**
     * One adapter serves both boolean flags, just as stringAdapter below serves all five string
     * fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSubject")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fullName")

    private val nullableListOfRelatedProductsItemAdapter:
            JsonAdapter<List<RelatedProductsItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        RelatedProductsItem::class.java), emptySet(), "relatedProducts")

    private val nullableListOfContentItemAdapter: JsonAdapter<List<ContentItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentItem::class.java),
            emptySet(), "content")

    private val nullableListOfCategoryChildItemAdapter: JsonAdapter<List<CategoryChildItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CategoryChildItem::class.java),
            emptySet(), "categories")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CategoryContentTypeDetails").append(')')
    }

    /**
     * Reads one JSON object and builds the model from whichever keys it contains.
     */
    override fun fromJson(reader: JsonReader): CategoryContentTypeDetails {
        var contentPaid: List<ContentPaidItem>? = null
        // The flags start as false rather than null. That value reaches the constructor only when
        // the key is absent, and then the flag's mask bit is still set.
        var isSubject: Boolean? = false
        var isChapter: Boolean? = false
        var fullName: String? = null
        var name: String? = null
        var id: String? = null
        var type: String? = null
        var relatedProducts: List<RelatedProductsItem>? = null
        var content: List<ContentItem>? = null
        var status: String? = null
        var categories: List<CategoryChildItem>? = null
        // Each cleared bit marks a defaulted constructor parameter that was present in the JSON
        var mask: Int = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their values, so extra fields in
            // the JSON do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The nullable list fields accept an explicit JSON null and never touch the mask.
                0 -> contentPaid = nullableListOfContentPaidItemAdapter.fromJson(reader)

                1 -> {
                    isSubject = booleanAdapter.fromJson(reader)
                    if (isSubject == null) {
                        // An explicit JSON null for a non-null field throws here; it does not fall
                        // back to a default.
                        throw Util.unexpectedNull("isSubject", "is_subject", reader)
                    }
                    // Each bit matches the parameter's position. Here 0xfffffffd clears bit 1 for
                    // isSubject, the second parameter; status, the tenth parameter, clears bit 9
                    // further down.
                    mask = mask and 0xfffffffd.toInt()

                }
                2 -> {
                    isChapter = booleanAdapter.fromJson(reader)
                    if (isChapter == null) {
                        throw Util.unexpectedNull("isChapter", "is_chapter", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()

                }
                3 -> {
                    fullName = stringAdapter.fromJson(reader)
                    if (fullName == null) {
                        throw Util.unexpectedNull("fullName", "full_name", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()

                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0xffffffef.toInt()

                }
                5 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()

                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()

                }
                7 -> relatedProducts = nullableListOfRelatedProductsItemAdapter.fromJson(reader)
                8 -> content = nullableListOfContentItemAdapter.fromJson(reader)
                9 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask = mask and 0xfffffdff.toInt()

                }
                10 -> categories = nullableListOfCategoryChildItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfffffd81 is the mask with bits 1 to 6 and bit 9 cleared, which means all seven
        // non-null fields were read, so the !! casts below hold. Example: a body without "status"
        // leaves bit 9 set, the mask ends as 0xffffff81, and the else branch runs.
        if (mask == 0xfffffd81.toInt()) {
            return CategoryContentTypeDetails(
                contentPaid = contentPaid,
                isSubject = isSubject!!,
                isChapter = isChapter!!,
                fullName = fullName!!,
                name = name!!,
                id = id!!,
                type = type!!,
                relatedProducts = relatedProducts,
                content = content,
                status = status!!,
                categories = categories
            )
        } else {
            // This matches Kotlin's synthetic defaults constructor: the eleven declared
            // parameters, then the int mask, then a marker argument. Boolean parameters use
            // primitive types so the signature lookup succeeds.
            val localConstructor: Constructor<CategoryContentTypeDetails> =
                this.constructorRef ?:
                CategoryContentTypeDetails::class.java.getDeclaredConstructor(
                    List::class.java,
                    kotlin.Boolean::class.javaPrimitiveType,
                    kotlin.Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the marker slot. Parameters whose mask bit is still set
            // receive their declared defaults in place of the locals passed here.
            return localConstructor.newInstance(
                contentPaid,
                isSubject,
                isChapter,
                fullName,
                name,
                id,
                type,
                relatedProducts,
                content,
                status,
                categories,
                mask,
                null
            )
        }
    }

    /**
     * Accepts only a non-null value; wrapping this adapter with nullSafe lets a null model be
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CategoryContentTypeDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nullable lists are written even when null; whether such a key then appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("content_paid")
        nullableListOfContentPaidItemAdapter.toJson(writer, value_.contentPaid)
        writer.name("is_subject")
        booleanAdapter.toJson(writer, value_.isSubject)
        writer.name("is_chapter")
        booleanAdapter.toJson(writer, value_.isChapter)
        writer.name("full_name")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("related_products")
        nullableListOfRelatedProductsItemAdapter.toJson(writer, value_.relatedProducts)
        writer.name("content")
        nullableListOfContentItemAdapter.toJson(writer, value_.content)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("categories")
        nullableListOfCategoryChildItemAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
