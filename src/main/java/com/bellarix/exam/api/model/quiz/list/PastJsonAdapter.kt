/*
 * Converts Past to and from a one-key JSON object, delegating the results array to a List<Result>
 * adapter obtained from Moshi. The key is optional and nullable, so parsing only fails if the list
 * itself is malformed or the top level is not an object.
 */
package com.bellarix.exam.api.model.quiz.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PastJsonAdapter(moshi: Moshi) : JsonAdapter<Past>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Built from List with Result as the element type, so each array element is parsed by Moshi's
     * adapter for Result.
     */
    private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java),
                    emptySet(), "results")

    override fun toString(): String {
        return (StringBuilder(26)
                .append("GeneratedJsonAdapter(Past)")
                .toString())
    }

    override fun fromJson(reader: JsonReader): Past {
        var local_results: List<Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any unrecognised key and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // Both an absent key and JSON null leave local_results null, giving Past(null).
                0 -> local_results = nullableListOfResultAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Past(
                local_results)
    }

    override fun toJson(writer: JsonWriter, value_: Past?) {
        // A null Past cannot be serialised here; nullSafe() must wrap the adapter for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
