/*
 * Converts ResourcesCategory to and from a JSON object with eight keys, reading six String fields
 * and two Int fields (data_type and id) through one adapter per type. fromJson collects values
 * into nullable locals in any key order and builds the object only after the whole JSON object is
 * consumed. Every field is required, with no fallback to defaults. toJson writes all eight keys in
 * declaration order.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ResourcesCategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResourcesCategory>() {
    /**
     * Positions 0 to 7 here are the indices matched by the when in fromJson; indices 1 and 4 go to
     * intAdapter and the rest to stringAdapter, so reordering the keys means reordering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "data_type", "color",
        "symbol", "id", "web_url", "logo", "logo_mobile")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    /**
     * Requested for the primitive int type and used for both data_type and id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "data_type")

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(ResourcesCategory)": 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ResourcesCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): ResourcesCategory {
        // Each local stays null until its key is read, so null after the loop means the key never
        // appeared; a key seen twice keeps its last value.
        var name: String? = null
        var data_type: Int? = null
        var color: String? = null
        var symbol: String? = null
        var id: Int? = null
        var web_url: String? = null
        var logo: String? = null
        var logo_mobile: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here with unexpectedNull, which is separate
                // from the missingProperty failure raised later for an absent key.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> data_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_type",
                    "data_type", reader)
                2 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                    "color", reader)
                3 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol",
                    "symbol", reader)
                4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                5 -> web_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("web_url",
                    "web_url", reader)
                6 -> logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo",
                    "logo", reader)
                7 -> logo_mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo_mobile",
                    "logo_mobile", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the presence checks, so a missing key is reported only after the
        // whole object has been consumed.
        reader.endObject()
        // The checks run in declaration order, so if both name and id are missing, the error names
        // name.
        return ResourcesCategory(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            data_type = data_type ?: throw Util.missingProperty("data_type", "data_type",
                reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
            symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            web_url = web_url ?: throw Util.missingProperty("web_url", "web_url", reader),
            logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
            logo_mobile = logo_mobile ?: throw Util.missingProperty("logo_mobile", "logo_mobile",
                reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResourcesCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written unconditionally and in declaration order, so the output always
        // holds all eight keys, which is what fromJson requires.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("data_type")
        intAdapter.toJson(writer, value_.data_type)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("symbol")
        stringAdapter.toJson(writer, value_.symbol)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("web_url")
        stringAdapter.toJson(writer, value_.web_url)
        writer.name("logo")
        stringAdapter.toJson(writer, value_.logo)
        writer.name("logo_mobile")
        stringAdapter.toJson(writer, value_.logo_mobile)
        writer.endObject()
    }
}
