/*
 * Reads and writes TestPaperDeleteQuestionAttemptCleaned as a JSON object with the single key
 * question_id. fromJson accepts keys in any order, keeps question_id and skips every other key
 * with its value. toJson writes that key through the same nullable Int adapter.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TestPaperDeleteQuestionAttemptCleanedJsonAdapter(moshi: Moshi) :
    JsonAdapter<TestPaperDeleteQuestionAttemptCleaned>() {

    private val options: Options = Options.of(
            "question_id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "questionId")

    /**
     * 59 is the exact text length: 21 for the prefix, 37 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("TestPaperDeleteQuestionAttemptCleaned")
            append(')') }

    override fun fromJson(reader: JsonReader): TestPaperDeleteQuestionAttemptCleaned {
        var questionId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and a missing key both leave questionId null, so {} decodes to
                // questionId = null without error.
                0 -> questionId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TestPaperDeleteQuestionAttemptCleaned(
                questionId = questionId
        )
    }

    override fun toJson(writer: JsonWriter, value_: TestPaperDeleteQuestionAttemptCleaned?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question_id")
        // A null questionId is written as a JSON null. The writer leaves nulls out by default, so
        // in that case the key is dropped and the output is {}.
        nullableIntAdapter.toJson(writer, value_.questionId)
        writer.endObject()
    }
}
