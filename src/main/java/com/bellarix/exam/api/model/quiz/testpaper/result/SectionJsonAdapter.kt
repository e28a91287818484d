/*
 * Converts a Section to and from a JSON object with Moshi. fromJson reads the object's keys in one
 * pass, matching each key to a position in the options table and decoding its value with one of
 * three shared delegate adapters. After the closing brace it checks that every required field was
 * seen before it builds the Section. toJson writes all eleven keys back, in a fixed order, with
 * the same delegates. The adapter keeps no state between calls.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SectionJsonAdapter(moshi: Moshi) : JsonAdapter<Section>() {

    /**
     * Each name's position here is the index selectName returns, and the when branches in fromJson
     * depend on it: 0 is correctAnswered and 10 is totalMarks. Reordering this list without
     * renumbering the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("correctAnswered",
            "ignoredCount", "incorrectAnswered", "marksObtained", "notAnswered", "notEvaluated",
            "questions", "score", "sectionID", "testSectionName", "totalMarks")

    /**
     * This one adapter serves all six integer fields, not only correctAnswered.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "correctAnswered")

    /**
     * Shared by marksObtained, score, testSectionName and totalMarks, so these marks stay as text
     * and are never parsed as numbers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "marksObtained")

    /**
     * Elements are decoded by whatever adapter Moshi finds for Question. questions is the only
     * field whose type allows null.
     */
    private val nullableListOfQuestionAdapter: JsonAdapter<List<@JvmSuppressWildcards Question>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java),
            emptySet(), "questions")

    /**
     * The capacity of 29 is the exact result length: 21 characters for the prefix, 7 for Section
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Section").append(')') }

    override fun fromJson(reader: JsonReader): Section {
        // A local still null after the loop means its key never appeared, because an explicit JSON
        // null on a required key throws inside the loop.
        var correctAnswered: Int? = null
        var ignoredCount: Int? = null
        var incorrectAnswered: Int? = null
        var marksObtained: String? = null
        var notAnswered: Int? = null
        var notEvaluated: Int? = null
        var questions: List<Question>? = null
        var score: String? = null
        var sectionID: Int? = null
        var testSectionName: String? = null
        var totalMarks: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1. A repeated key overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                 // A JSON null on a required key fails at once with unexpectedNull rather than
                 // counting as absent.
                 0 -> correctAnswered =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correctAnswered",
                        "correctAnswered", reader)
                 1 -> ignoredCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ignoredCount",
                        "ignoredCount", reader)
                 2 -> incorrectAnswered =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incorrectAnswered",
                        "incorrectAnswered", reader)
                 3 -> marksObtained =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marksObtained",
                        "marksObtained", reader)
                 4 -> notAnswered =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notAnswered",
                        "notAnswered", reader)
                 5 -> notEvaluated =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notEvaluated",
                        "notEvaluated", reader)
                 // An explicit null and a missing key both leave questions null, and neither
                 // raises an error.
                 6 -> questions = nullableListOfQuestionAdapter.fromJson(reader)
                 7 -> score =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
                        reader)
                 8 -> sectionID =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionID",
                        "sectionID", reader)
                 9 -> testSectionName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testSectionName",
                        "testSectionName", reader)
                 10 -> totalMarks =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalMarks",
                        "totalMarks", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Ten of the eleven arguments throw missingProperty if their key never appeared; for
        // example, an object that lacks only sectionID fails here.
        return Section(
            correctAnswered = correctAnswered ?: throw
                    Util.missingProperty("correctAnswered", "correctAnswered", reader),
            ignoredCount = ignoredCount ?: throw
                    Util.missingProperty("ignoredCount", "ignoredCount", reader),
            incorrectAnswered = incorrectAnswered ?: throw
                    Util.missingProperty("incorrectAnswered", "incorrectAnswered", reader),
            marksObtained = marksObtained ?: throw
                    Util.missingProperty("marksObtained", "marksObtained", reader),
            notAnswered = notAnswered ?: throw
                    Util.missingProperty("notAnswered", "notAnswered", reader),
            notEvaluated = notEvaluated ?: throw
                    Util.missingProperty("notEvaluated", "notEvaluated", reader),
            questions = questions,
            score = score ?: throw Util.missingProperty("score", "score", reader),
            sectionID = sectionID ?: throw Util.missingProperty("sectionID", "sectionID", reader),
            testSectionName = testSectionName ?: throw
                    Util.missingProperty("testSectionName", "testSectionName", reader),
            totalMarks = totalMarks ?: throw Util.missingProperty("totalMarks", "totalMarks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Section?) {
        // A null Section is rejected. To write null, callers must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("correctAnswered")
        intAdapter.toJson(writer, value_.correctAnswered)
        writer.name("ignoredCount")
        intAdapter.toJson(writer, value_.ignoredCount)
        writer.name("incorrectAnswered")
        intAdapter.toJson(writer, value_.incorrectAnswered)
        writer.name("marksObtained")
        stringAdapter.toJson(writer, value_.marksObtained)
        writer.name("notAnswered")
        intAdapter.toJson(writer, value_.notAnswered)
        writer.name("notEvaluated")
        intAdapter.toJson(writer, value_.notEvaluated)
        writer.name("questions")
        nullableListOfQuestionAdapter.toJson(writer, value_.questions)
        writer.name("score")
        stringAdapter.toJson(writer, value_.score)
        writer.name("sectionID")
        intAdapter.toJson(writer, value_.sectionID)
        writer.name("testSectionName")
        stringAdapter.toJson(writer, value_.testSectionName)
        writer.name("totalMarks")
        stringAdapter.toJson(writer, value_.totalMarks)
        writer.endObject()
    }
}
