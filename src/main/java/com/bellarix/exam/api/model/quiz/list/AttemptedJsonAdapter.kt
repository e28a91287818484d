/*
 * Maps Attempted to and from a JSON object with a single results key, handing the list to an
 * adapter Moshi builds for List<Result>. Unlike the User and Testpaper adapters, nothing here
 * throws on absence: a missing key and an explicit null both leave results null.
 */
package com.bellarix.exam.api.model.quiz.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AttemptedJsonAdapter(moshi: Moshi) : JsonAdapter<Attempted>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * The parameterized List<Result> type makes Moshi resolve the Result element adapter, so
     * Result's JSON shape determines how each entry is read.
     */
    private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java),
                    emptySet(), "results")

    override fun toString(): String {
        return (StringBuilder(31)
                .append("GeneratedJsonAdapter(Attempted)")
                .toString())
    }

    override fun fromJson(reader: JsonReader): Attempted {
        var local_results: List<Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than results are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check here, so {} and {"results":null} both produce Attempted(null).
                0 -> local_results = nullableListOfResultAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Attempted(
                local_results)
    }

    override fun toJson(writer: JsonWriter, value_: Attempted?) {
        // Writing a null Attempted is rejected; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
