package com.bellarix.exam.api.model.quiz.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * UpcomingJsonAdapter
 * This file contains the code to parse the JSON response for Upcoming into the object.
 * If new fields are introduced to Upcoming JSON, it must be reflected here too for parsing.
 */
class UpcomingJsonAdapter(moshi: Moshi) : JsonAdapter<Upcoming>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("results")

    /**
     * The adapter is built for List<Result>, so each element is parsed by whatever adapter Moshi
     * has registered for Result.
     */
    private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Result::class.java
            ),
            emptySet(),
            "results"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(Upcoming)"

    /**
     * A missing or null results key yields Upcoming(null) rather than an error, as results is
     * nullable.
     */
    override fun fromJson(reader: JsonReader): Upcoming {
        var results: List<Result>? = null

        // Parse the object field-by-field
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array gives an empty list, which differs from a missing key's
                // null.
                0 -> results = nullableListOfResultAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() } // unknown key
            }
        }
        reader.endObject()

        return Upcoming(results)
    }

    override fun toJson(writer: JsonWriter, value_: Upcoming?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("results")
        // A null results list is written as "results": null, not omitted.
        nullableListOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
