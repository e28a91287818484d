/*
 * Converts an Option to and from a two-key JSON object with id and option, using Int and String
 * adapters fetched from Moshi once per adapter instance. fromJson accepts the keys in any order
 * and skips unknown ones, then throws if either value was null or missing. toJson writes id, then
 * option.
 */
package com.bellarix.exam.api.model.practice.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {

    /**
     * selectName returns 0 for id and 1 for option, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "option")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "option")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Option").append(')')
    }

    override fun fromJson(reader: JsonReader): Option {
        var id: Int? = null
        var option: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                // A JSON null fails here at once, unlike a missing key, which fails only after the
                // object is closed.
                1 -> option = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option",
                        "option", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Option(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                option = option ?: throw Util.missingProperty("option", "option", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("option")
        stringAdapter.toJson(writer, value_.option)
        writer.endObject()
    }
}
