/*
 * Converts Institute values to and from JSON objects with the keys id, name and slug. fromJson
 * collects each value into a nullable local as its key is matched, skips unknown keys, then builds
 * the Institute and fails if any key was absent. toJson writes all three keys in the same order.
 */
package com.bellarix.exam.api.model.quiz.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstituteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Institute>() {
    /**
     * The positions 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")
    /**
     * Used for both name and slug.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun toString(): String = "GeneratedJsonAdapter(Institute)"

    /**
     * Expects the reader at the start of an object. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Institute {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var slug: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value throws here, whereas an absent key throws
                // only after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
                        "slug", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed so that the reader moves past an unknown member
                    // entirely and the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If several keys are missing, the first in argument order is reported; for example, an
        // object with only slug fails on id.
        return Institute(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
        )
    }

    /**
     * Null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Institute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }
}
