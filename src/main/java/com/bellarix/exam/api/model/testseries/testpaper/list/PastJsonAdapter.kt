/*
 * Reads and writes a Past as a JSON object with the single key results. It delegates the list to a
 * Moshi adapter for List<ResultsItem>, which in turn uses the ResultsItem adapter for each entry.
 * Parsing and writing match AttemptedJsonAdapter step for step.
 */
package com.bellarix.exam.api.model.testseries.testpaper.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Auto-generated Moshi Adapter
 */
class PastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Past>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val nullableListOfResultsItemAdapter: JsonAdapter<List<ResultsItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ResultsItem::class.java), emptySet(),
            "results")

    override fun toString(): String = "GeneratedJsonAdapter(Past)"

    override fun fromJson(reader: JsonReader): Past {
        // Remains null when results is missing or null in the JSON; a repeated key overwrites the
        // earlier value.
        var results: List<ResultsItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only match, because options lists one name; unknown keys fall to
                // -1 and are skipped.
                0 -> results = nullableListOfResultsItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Past(results)
    }

    override fun toJson(writer: JsonWriter, value_: Past?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfResultsItemAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
