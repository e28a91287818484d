/*
 * Reads and writes Children through Moshi's streaming API. fromJson collects each known key into a
 * nullable local and skips unknown keys. After the object closes, it builds the instance, or
 * throws if any of the six keys was missing. No property has a default, so there is no bitmask or
 * reflective constructor path. toJson writes every property back under the same names.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChildrenJsonAdapter(moshi: Moshi) : JsonAdapter<Children>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "weight", "parent", "web_logo", "mobile_logo"
    )
    /**
     * One Int adapter serves id, weight and parent, and the String adapter below serves name and
     * both logo fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Children {
        var id: Int? = null
        var name: String? = null
        var weight: Int? = null
        var parent: Int? = null
        var web_logo: String? = null
        var mobile_logo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options; a JSON null throws unexpectedNull at once, and
            // a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight", reader)
                3 -> parent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent", "parent", reader)
                4 -> web_logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("web_logo", "web_logo", reader)
                5 -> mobile_logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile_logo", "mobile_logo", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Checks run in declared order, so when several keys are absent the error names the first
        // one, for example id before name.
        return Children(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
            parent = parent ?: throw Util.missingProperty("parent", "parent", reader),
            web_logo = web_logo ?: throw Util.missingProperty("web_logo", "web_logo", reader),
            mobile_logo = mobile_logo ?: throw Util.missingProperty("mobile_logo", "mobile_logo", reader)
        )
    }

    /**
     * Keys are emitted in a fixed order matching options; a null value throws instead of writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Children?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("weight"); intAdapter.toJson(writer, value.weight)
        writer.name("parent"); intAdapter.toJson(writer, value.parent)
        writer.name("web_logo"); stringAdapter.toJson(writer, value.web_logo)
        writer.name("mobile_logo"); stringAdapter.toJson(writer, value.mobile_logo)
        writer.endObject()
    }

    /**
     * Fixed label used when the adapter is printed; 30 is only the builder's starting capacity.
     */
    override fun toString(): String = StringBuilder(30).append("GeneratedJsonAdapter(Children)").toString()
}
