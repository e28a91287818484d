/*
 * Converts between JSON objects and TestPaperQuestionAttemptCleaned values with Moshi adapters
 * built once in the constructor. fromJson gathers each matched key into a local, skips unknown
 * keys and constructs the result after endObject, so key order is free and a repeated key keeps
 * its last value. Only selected_mrq_options_ids must be present and non-null; the other four
 * fields fall back to null. toJson writes the five keys in a fixed order.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TestPaperQuestionAttemptCleanedJsonAdapter(moshi: Moshi) :
    JsonAdapter<TestPaperQuestionAttemptCleaned>() {

    private val options: Options = Options.of(
            "user_answer",
            "selected_option_id",
            "selected_mrq_options_ids",
            "question_id",
            "time_taken")

    /**
     * user_answer has no fixed type, so it becomes whatever Moshi's object adapter builds: a
     * string, boolean, Double, list or map. The number 3 arrives as 3.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "userAnswer")

    /**
     * Shared by selected_option_id and question_id, which both have the nullable Int type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "selectedOptionId")

    private val mutableListOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "selectedMrqOptionsIds")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "timeTaken")

    /**
     * 53 is the exact text length: 21 for the prefix, 31 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("TestPaperQuestionAttemptCleaned").append(')')
            }

    override fun fromJson(reader: JsonReader): TestPaperQuestionAttemptCleaned {
        var userAnswer: Any? = null
        var selectedOptionId: Int? = null
        var selectedMrqOptionsIds: List<Int>? = null
        var questionId: Int? = null
        var timeTaken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userAnswer = nullableAnyAdapter.fromJson(reader)
                1 -> selectedOptionId = nullableIntAdapter.fromJson(reader)
                // An explicit null fails here straight away. An absent key fails only later, when
                // the object is built after the whole object has been read.
                2 -> selectedMrqOptionsIds = mutableListOfIntAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("selectedMrqOptionsIds", "selected_mrq_options_ids",
                                reader)

                3 -> questionId = nullableIntAdapter.fromJson(reader)
                4 -> timeTaken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"question_id":7,"selected_mrq_options_ids":[]} gives questionId 7, an
        // empty list and null for the other three fields.
        return TestPaperQuestionAttemptCleaned(
                userAnswer = userAnswer,
                selectedOptionId = selectedOptionId,
                selectedMrqOptionsIds = selectedMrqOptionsIds ?: throw
                        Util.missingProperty("selectedMrqOptionsIds", "selected_mrq_options_ids",
                        reader),
                questionId = questionId,
                timeTaken = timeTaken
        )
    }

    override fun toJson(writer: JsonWriter, value_: TestPaperQuestionAttemptCleaned?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_answer")
        // The object adapter picks a writer by the runtime class of userAnswer, so a Map or List
        // is written as nested JSON.
        nullableAnyAdapter.toJson(writer, value_.userAnswer)
        writer.name("selected_option_id")
        nullableIntAdapter.toJson(writer, value_.selectedOptionId)
        writer.name("selected_mrq_options_ids")
        mutableListOfIntAdapter.toJson(writer, value_.selectedMrqOptionsIds)
        writer.name("question_id")
        nullableIntAdapter.toJson(writer, value_.questionId)
        writer.name("time_taken")
        nullableStringAdapter.toJson(writer, value_.timeTaken)
        writer.endObject()
    }
}
