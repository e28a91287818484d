/*
 * Converts between JSON objects with snake_case keys and OnlineTestDetails values for Moshi.
 * fromJson reads the object once, matching each key against a prebuilt options table and storing
 * values in locals. Each of the six scalar fields clears its own bit in a mask when read; the four
 * lists may be null or absent and touch no bit. After the loop the mask picks how to build the
 * result: the plain constructor when all six scalar fields were present, otherwise Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef. toJson writes
 * every property back under the same ten keys.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlineTestDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineTestDetails>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this order; inserting or reordering a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_subject", "is_chapter", "testpapers_paid", "testpapers", "full_name", "name", "id", "categories", "related_products", "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSubject")

    private val nullableListOfTestpapersPaidItemAdapter: JsonAdapter<List<TestpapersPaidItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TestpapersPaidItem::class.java), emptySet(), "testpapersPaid")

    private val nullableListOfTestpapersItemAdapter: JsonAdapter<List<TestpapersItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TestpapersItem::class.java), emptySet(), "testpapers")

    /**
     * One string adapter serves full_name, name, id and status alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fullName")

    private val nullableListOfCategoriesItemAdapter: JsonAdapter<List<CategoriesItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CategoriesItem::class.java), emptySet(), "categories")

    private val nullableListOfRelatedProductsItemAdapter: JsonAdapter<List<RelatedProductsItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RelatedProductsItem::class.java), emptySet(), "relatedProducts")

    /**
     * Caches the reflective constructor lookup across calls; two threads racing may each look it
     * up, and the later write replaces an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<OnlineTestDetails>? = null

    override fun toString(): String {
        // The capacity is the exact length of the result: 21 characters for the prefix, 17 for the
        // type name and 1 for the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("OnlineTestDetails")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OnlineTestDetails? {
        var isSubject: Boolean = false
        var isChapter: Boolean = false
        var testpapersPaid: List<TestpapersPaidItem>? = null
        var testpapers: List<TestpapersItem>? = null
        var fullName: String? = null
        var name: String? = null
        var id: String? = null
        var categories: List<CategoriesItem>? = null
        var relatedProducts: List<RelatedProductsItem>? = null
        var status: String? = null
        // All 32 bits start set, and each scalar key clears one bit as it is read: is_subject bit
        // 0, is_chapter bit 1, full_name bit 4, name bit 5, id bit 6, status bit 9.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _tmp: Boolean? = booleanAdapter.fromJson(reader)
                    if (_tmp == null) {

                        // An explicit JSON null is rejected here, naming both the Kotlin property
                        // and the JSON key; a missing key is not an error and is left to the
                        // constructor defaults.
                        throw Util.unexpectedNull("isSubject", "is_subject", reader)
                    } else {
                        isSubject = _tmp
                    }
                    // A duplicate key overwrites the earlier value, and clearing an already
                    // cleared bit changes nothing.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val _tmp: Boolean? = booleanAdapter.fromJson(reader)
                    if (_tmp == null) {

                        throw Util.unexpectedNull("isChapter", "is_chapter", reader)
                    } else {
                        isChapter = _tmp
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                // List fields take null as a value and clear no mask bit.
                2 -> testpapersPaid = nullableListOfTestpapersPaidItemAdapter.fromJson(reader)
                3 -> testpapers = nullableListOfTestpapersItemAdapter.fromJson(reader)
                4 -> {
                    val _tmp: String? = stringAdapter.fromJson(reader)
                    if (_tmp == null) {

                        throw Util.unexpectedNull("fullName", "full_name", reader)
                    } else {
                        fullName = _tmp
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    val _tmp: String? = stringAdapter.fromJson(reader)
                    if (_tmp == null) {

                        throw Util.unexpectedNull("name", "name", reader)
                    } else {
                        name = _tmp
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    val _tmp: String? = stringAdapter.fromJson(reader)
                    if (_tmp == null) {

                        throw Util.unexpectedNull("id", "id", reader)
                    } else {
                        id = _tmp
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> categories = nullableListOfCategoriesItemAdapter.fromJson(reader)
                8 -> relatedProducts = nullableListOfRelatedProductsItemAdapter.fromJson(reader)
                9 -> {
                    val _tmp: String? = stringAdapter.fromJson(reader)
                    if (_tmp == null) {

                        throw Util.unexpectedNull("status", "status", reader)
                    } else {
                        status = _tmp
                    }
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffd8c is every bit set except 0, 1, 4, 5, 6 and 9, so it matches only when all six
        // scalar keys were read; for example, without status, bit 9 stays set, the mask becomes
        // 0xffffff8c and the reflective path is taken.
        if (mask == 0xfffffd8c.toInt()) {
            // Every parameter with a default value was read, so the primary constructor can be called directly
            return OnlineTestDetails(
                isSubject = isSubject,
                isChapter = isChapter,
                testpapersPaid = testpapersPaid,
                testpapers = testpapers,
                fullName = fullName!!,
                name = name!!,
                id = id!!,
                categories = categories,
                relatedProducts = relatedProducts,
                status = status!!
            )
        }
        // The parameter types must list the constructor's parameters in order, followed by the int
        // mask and the marker type, or the lookup fails.
        val localConstructor: Constructor<OnlineTestDetails>? = this.constructorRef ?:
            OnlineTestDetails::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            java.util.List::class.java, java.util.List::class.java, String::class.java, String::class.java,
            String::class.java, java.util.List::class.java, java.util.List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Locals never read are still false or null here; for each bit left set in the mask, the
        // default-argument constructor substitutes the declared default in place of the passed
        // value.
        val instance = localConstructor!!.newInstance(
                isSubject,
                isChapter,
                testpapersPaid,
                testpapers,
                fullName,
                name,
                id,
                categories,
                relatedProducts,
                status,
                mask,
                null
            )
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: OnlineTestDetails?): Unit {
        // Writing a null value needs the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written on every call, in the same order as options.
        writer.beginObject()
        writer.name("is_subject")
        booleanAdapter.toJson(writer, value_.isSubject)
        writer.name("is_chapter")
        booleanAdapter.toJson(writer, value_.isChapter)
        writer.name("testpapers_paid")
        nullableListOfTestpapersPaidItemAdapter.toJson(writer, value_.testpapersPaid)
        writer.name("testpapers")
        nullableListOfTestpapersItemAdapter.toJson(writer, value_.testpapers)
        writer.name("full_name")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("categories")
        nullableListOfCategoriesItemAdapter.toJson(writer, value_.categories)
        writer.name("related_products")
        nullableListOfRelatedProductsItemAdapter.toJson(writer, value_.relatedProducts)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
