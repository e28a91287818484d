/*
 * Converts TestSeries to and from JSON. fromJson reads keys in any order into nullable locals,
 * skips unknown keys and rejects null values or missing keys. toJson writes all seven properties
 * in a fixed order. Int, String and Double adapters are resolved once from the Moshi instance and
 * reused for every call.
 */
package com.bellarix.exam.api.model.reportcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TestSeriesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TestSeries>() {
    /**
     * The positions in this list are the numbers that the when in fromJson matches on, so the two
     * lists must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "correct",
            "incorrect",
            "name",
            "not_attempted",
            "rank",
            "score",
            "total_attempts",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "correct")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Score is the only fractional property, so a JSON 7 here reads as 7.0.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "score")

    override fun toString(): String = "GeneratedJsonAdapter(TestSeries)"

    override fun fromJson(reader: JsonReader): TestSeries {
        var correct: Int? = null
        var incorrect: Int? = null
        var name: String? = null
        var notAttempted: Int? = null
        var rank: Int? = null
        var score: Double? = null
        // A null left after the loop marks a key that was absent from the object.
        var totalAttempts: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for names not in options, which sends them to the else branch.
            // Duplicate keys keep the last value read.
            when (reader.selectName(options)) {
                0 -> correct =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correct", "correct", reader)

                1 -> incorrect =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incorrect", "incorrect", reader)

                2 -> name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                3 -> notAttempted =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notAttempted", "not_attempted", reader)

                4 -> rank =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)

                // A score key holding JSON null throws unexpectedNull, which names both the Kotlin
                // property and the JSON key.
                5 -> score =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)

                6 -> totalAttempts =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAttempts", "total_attempts", reader)

                else -> {
                    // Both calls are needed: skipName consumes the key and skipValue consumes the
                    // whole value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property is required. For example, omitting total_attempts throws missingProperty
        // even when the other six keys parse.
        return TestSeries(
            correct = correct ?: throw Util.missingProperty("correct", "correct", reader),
            incorrect = incorrect ?: throw Util.missingProperty("incorrect", "incorrect", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            notAttempted = notAttempted ?: throw Util.missingProperty("notAttempted", "not_attempted", reader),
            rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
            totalAttempts = totalAttempts ?: throw Util.missingProperty("totalAttempts", "total_attempts", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TestSeries?) {
        // Null input is rejected instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output key names and their order are fixed here, whatever order the keys were read in.
        writer.beginObject()
        writer.name("correct")
        intAdapter.toJson(writer, value_.correct)
        writer.name("incorrect")
        intAdapter.toJson(writer, value_.incorrect)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("not_attempted")
        intAdapter.toJson(writer, value_.notAttempted)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("score")
        doubleAdapter.toJson(writer, value_.score)
        writer.name("total_attempts")
        intAdapter.toJson(writer, value_.totalAttempts)
        writer.endObject()
    }
}
