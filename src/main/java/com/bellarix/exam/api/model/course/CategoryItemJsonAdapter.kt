/*
 * Reads and writes CategoryItem as a JSON object with Moshi. fromJson matches each key against the
 * options table, keeps values in nullable locals, and tracks in a bit mask whether the two
 * defaulted fields appeared. When both were read it calls the plain constructor. Otherwise it uses
 * Kotlin's default-arguments constructor, found by reflection and cached in constructorRef. toJson
 * writes every field back under the same JSON names, so the two directions agree.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryItem>() {
    /**
     * Key order fixes the index selectName returns: position 0 is symbol and 10 is item_paid,
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("symbol", "color",
        "web_url", "name", "data_type", "logo", "id", "logo_mobile", "logo_mobile2",
        "item_free", "item_paid")

    /**
     * One String adapter serves all nine string fields, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "symbol")

    /**
     * Adapter for the primitive int, used for data_type and id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "dataType")

    /**
     * Holds the default-arguments constructor after its first reflective lookup, so later parses
     * that omit an optional key skip the lookup; Volatile makes a stored value visible to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryItem>? = null

    /**
     * A capacity of 34 equals the built text's length: 21 characters of prefix, 12 for the class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CategoryItem").append(')')
    }

    /**
     * Expects the reader at the start of an object and consumes all of it; throws on a JSON null
     * for any field and on any missing required key.
     */
    override fun fromJson(reader: JsonReader): CategoryItem {
        // Null here means the key has not arrived yet; a repeated key simply overwrites the
        // earlier value.
        var symbol: String? = null
        var color: String? = null
        var webUrl: String? = null
        var name: String? = null
        var dataType: Int? = null
        var logo: String? = null
        var id: Int? = null
        var logoMobile: String? = null
        var logoMobile2: String? = null
        var itemFree: String? = null
        var itemPaid: String? = null
        // A set bit means the parameter falls back to its default value
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a key that is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, so the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-null field throws at once rather than surfacing later as a
                // missing property.
                0 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol",
                        "symbol", reader)
                1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)
                2 -> webUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webUrl",
                        "web_url", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                4 -> dataType =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType",
                                "data_type", reader)
                5 -> logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo",
                        "logo", reader)
                6 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                7 -> logoMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoMobile",
                        "logo_mobile", reader)
                8 -> logoMobile2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoMobile2",
                        "logo_mobile2", reader)
                9 -> {
                    itemFree = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemFree",
                        "item_free", reader)
                    // Clearing bit 9 records that item_free was present, so its default must not
                    // apply; the value cannot be null because the line above throws on null.
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    itemPaid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemPaid",
                        "item_paid", reader)
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff9ff is -1 with bits 9 and 10 cleared, so this branch runs only when both
        // item_free and item_paid were read, which also makes the casts below hold. Example: if
        // only item_free is present, mask ends at 0xfffffdff and the else branch runs.
        if (mask == 0xfffff9ff.toInt()) {
            return CategoryItem(
                symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                webUrl = webUrl ?: throw Util.missingProperty("webUrl", "web_url", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                dataType = dataType ?: throw Util.missingProperty("dataType", "data_type", reader),
                logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                logoMobile = logoMobile ?: throw Util.missingProperty("logoMobile", "logo_mobile",
                        reader),
                logoMobile2 = logoMobile2 ?: throw Util.missingProperty("logoMobile2",
                        "logo_mobile2", reader),
                itemFree = itemFree as String,
                itemPaid = itemPaid as String
            )
        } else {
            // The constructor looked up here takes the eleven fields, then the Int mask, then a
            // marker parameter; the lookup runs only while constructorRef is still null.
            val localConstructor: Constructor<CategoryItem> = this.constructorRef ?:
                CategoryItem::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // An absent itemFree or itemPaid is passed as null, and its set mask bit makes the
            // constructor use the empty-string default instead; required fields still throw if
            // missing.
            return localConstructor.newInstance(
                symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
                color ?: throw Util.missingProperty("color", "color", reader),
                webUrl ?: throw Util.missingProperty("webUrl", "web_url", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                dataType ?: throw Util.missingProperty("dataType", "data_type", reader),
                logo ?: throw Util.missingProperty("logo", "logo", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                logoMobile ?: throw Util.missingProperty("logoMobile", "logo_mobile", reader),
                logoMobile2 ?: throw Util.missingProperty("logoMobile2", "logo_mobile2", reader),
                itemFree,
                itemPaid,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null must use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: CategoryItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven fields are written, including item_free and item_paid when they hold
        // defaults, so reading this output back through fromJson yields an equal object.
        writer.beginObject()
        writer.name("symbol")
        stringAdapter.toJson(writer, value_.symbol)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("web_url")
        stringAdapter.toJson(writer, value_.webUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("data_type")
        intAdapter.toJson(writer, value_.dataType)
        writer.name("logo")
        stringAdapter.toJson(writer, value_.logo)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("logo_mobile")
        stringAdapter.toJson(writer, value_.logoMobile)
        writer.name("logo_mobile2")
        stringAdapter.toJson(writer, value_.logoMobile2)
        writer.name("item_free")
        stringAdapter.toJson(writer, value_.itemFree)
        writer.name("item_paid")
        stringAdapter.toJson(writer, value_.itemPaid)
        writer.endObject()
    }
}
