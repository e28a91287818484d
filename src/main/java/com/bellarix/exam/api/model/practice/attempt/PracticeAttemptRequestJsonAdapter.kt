/*
 * Converts PracticeAttemptRequest to and from a JSON object with the keys category, option,
 * question and time_taken. Reading walks the object once, matches each key against a prebuilt
 * options table and parses its value with one shared Int adapter. Only after the object closes
 * does it check that all four keys were seen, and then it builds the data class. Writing emits the
 * four keys in a fixed order and rejects a null value.
 */
package com.bellarix.exam.api.model.practice.attempt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PracticeAttemptRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PracticeAttemptRequest>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is category, 1 option, 2
     * question, 3 time_taken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "option",
        "question", "time_taken")

    /**
     * This one primitive Int adapter serves all four fields, not just category.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "category")

    /**
     * Capacity 44 is the exact length: 21 characters of prefix, 22 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PracticeAttemptRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): PracticeAttemptRequest {
        var category: Int? = null
        var option: Int? = null
        var question: Int? = null
        var timeTaken: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> category = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                1 -> option = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("option", "option", reader)
                2 -> question = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("question", "question", reader)
                3 -> timeTaken = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeTaken", "time_taken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so a key absent from the input, such as an object
        // without time_taken, fails here with an error naming both the property and its JSON key.
        return PracticeAttemptRequest(
            category = category ?: throw Util.missingProperty("category", "category", reader),
            option = option ?: throw Util.missingProperty("option", "option", reader),
            question = question ?: throw Util.missingProperty("question", "question", reader),
            timeTaken = timeTaken ?: throw Util.missingProperty("timeTaken", "time_taken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PracticeAttemptRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("option")
        intAdapter.toJson(writer, value_.option)
        writer.name("question")
        intAdapter.toJson(writer, value_.question)
        writer.name("time_taken")
        intAdapter.toJson(writer, value_.timeTaken)
        writer.endObject()
    }
}
