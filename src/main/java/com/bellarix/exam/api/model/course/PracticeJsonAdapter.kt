/*
 * Converts between JSON objects and Practice values with Moshi, reading both counts through one
 * shared Int adapter. fromJson skips unknown keys and builds Practice only after the object ends,
 * so the two keys may come in any order. toJson always writes both keys.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PracticeJsonAdapter(moshi: Moshi) : JsonAdapter<Practice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attempted_question",
            "total_question")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "attemptedQuestion")

    /**
     * The capacity of 30 is exactly the length of GeneratedJsonAdapter(Practice).
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Practice").append(')') }

    override fun fromJson(reader: JsonReader): Practice {
        // Both start as null so that, after the loop, an absent key can be told apart from a count
        // of 0.
        var attemptedQuestion: Int? = null
        var totalQuestion: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws here, while a key that is missing altogether throws
                // missingProperty below. A repeated key keeps its last value.
                0 -> attemptedQuestion = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attemptedQuestion", "attempted_question", reader)
                1 -> totalQuestion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalQuestion",
                        "total_question", reader)
            }
        }
        reader.endObject()
        return Practice(
		    attemptedQuestion = attemptedQuestion ?: throw
		            Util.missingProperty("attemptedQuestion", "attempted_question", reader),
		    totalQuestion = totalQuestion ?: throw
		            Util.missingProperty("totalQuestion", "total_question", reader)
        )
    }

    /**
     * A null Practice is rejected, and wrapping the adapter with nullSafe is the way to write
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: Practice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attempted_question")
        intAdapter.toJson(writer, value_.attemptedQuestion)
        writer.name("total_question")
        intAdapter.toJson(writer, value_.totalQuestion)
        writer.endObject()
    }
}
