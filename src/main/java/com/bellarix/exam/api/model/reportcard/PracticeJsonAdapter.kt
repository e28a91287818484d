/*
 * Parses and writes Practice objects for Moshi, mapping three snake_case keys to Practice's Int
 * properties through one shared Int adapter. fromJson gathers each value into a nullable local as
 * keys arrive in any order and skips unknown keys. It builds Practice only after the object
 * closes, so every count must have appeared. toJson emits all three keys in a fixed order.
 */
package com.bellarix.exam.api.model.reportcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PracticeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Practice>() {
    /**
     * Option indexes follow this order, so the 0, 1 and 2 branches in fromJson's when must stay
     * aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_attempts_count",
            "user_total_practice_attempts_count", "user_total_practice_correct_count")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "totalAttemptsCount")

    override fun toString(): String = "GeneratedJsonAdapter(Practice)"

    override fun fromJson(reader: JsonReader): Practice {
        var totalAttemptsCount: Int? = null
        var userTotalPracticeAttemptsCount: Int? = null
        var userTotalPracticeCorrectCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result throws via unexpectedNull, naming both the Kotlin property and the
                // JSON key, and a repeated key simply overwrites the earlier value.
                0 -> totalAttemptsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAttemptsCount", "total_attempts_count", reader)
                1 -> userTotalPracticeAttemptsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userTotalPracticeAttemptsCount", "user_total_practice_attempts_count", reader)
                2 -> userTotalPracticeCorrectCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userTotalPracticeCorrectCount", "user_total_practice_correct_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any count still null here never appeared in the object, so missingProperty throws; for
        // example {"total_attempts_count": 5} passes the first argument and then fails on
        // user_total_practice_attempts_count.
        return Practice(
            totalAttemptsCount = totalAttemptsCount ?: throw Util.missingProperty("totalAttemptsCount", "total_attempts_count", reader),
            userTotalPracticeAttemptsCount =
                    userTotalPracticeAttemptsCount ?: throw Util.missingProperty("userTotalPracticeAttemptsCount", "user_total_practice_attempts_count", reader),
            userTotalPracticeCorrectCount =
                    userTotalPracticeCorrectCount ?: throw Util.missingProperty("userTotalPracticeCorrectCount", "user_total_practice_correct_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Practice?) {
        // Null is rejected instead of written; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_attempts_count")
        intAdapter.toJson(writer, value_.totalAttemptsCount)
        writer.name("user_total_practice_attempts_count")
        intAdapter.toJson(writer, value_.userTotalPracticeAttemptsCount)
        writer.name("user_total_practice_correct_count")
        intAdapter.toJson(writer, value_.userTotalPracticeCorrectCount)
        writer.endObject()
    }
}
