/*
 * Converts Section objects to and from JSON objects for Moshi, passing each property to an adapter
 * taken from the Moshi instance at construction. Reading matches keys against a fixed options
 * table. Each value goes into a local that stays null until its key is seen, and the Section is
 * built only after the whole object has been read. Writing emits all six keys in a fixed order.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Section>() {
    /**
     * Each name's position here is the index that selectName returns, so the branches in fromJson
     * must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("questions", "secAttemptQues",
        "secQuesLimit", "secQuesLimitExceed", "sectionID", "testSectionName")

    private val questionsAdapter: JsonAdapter<List<Question>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Question::class.java), emptySet(), "questions")

    /**
     * Shared by secAttemptQues and sectionID, which are both required.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "secAttemptQues")

    /**
     * Uses the boxed Integer type so that secQuesLimit can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "secQuesLimit")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "secQuesLimitExceed")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "testSectionName")

    override fun toString(): String = "GeneratedJsonAdapter(Section)"

    override fun fromJson(reader: JsonReader): Section {
        reader.beginObject()
        var questions: List<Question>? = null
        var secAttemptQues: Int? = null
        var secQuesLimit: Int? = null
        var secQuesLimitExceed: Boolean? = null
        var sectionID: Int? = null
        var testSectionName: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A key that appears
            // twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> questions = questionsAdapter.fromJson(reader)
                // An explicit JSON null for a required field fails at once with unexpectedNull. A
                // key that never appears is caught only after endObject.
                1 -> secAttemptQues = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secAttemptQues",
                    "secAttemptQues", reader)
                2 -> secQuesLimit = nullableIntAdapter.fromJson(reader)
                3 -> secQuesLimitExceed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secQuesLimitExceed",
                    "secQuesLimitExceed", reader)
                4 -> sectionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionID", "sectionID", reader)
                5 -> testSectionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testSectionName",
                    "testSectionName", reader)
            }
        }
        reader.endObject()
        // Example: {"sectionID":3,"testSectionName":"A"} sets only those two locals, so building
        // stops with missingProperty for secAttemptQues. The questions and secQuesLimit properties
        // may stay null.
        return Section(
            questions = questions,
            secAttemptQues = secAttemptQues ?: throw Util.missingProperty("secAttemptQues", "secAttemptQues", reader),
            secQuesLimit = secQuesLimit,
            secQuesLimitExceed = secQuesLimitExceed ?: throw Util.missingProperty("secQuesLimitExceed",
                "secQuesLimitExceed", reader),
            sectionID = sectionID ?: throw Util.missingProperty("sectionID", "sectionID", reader),
            testSectionName = testSectionName ?: throw Util.missingProperty("testSectionName", "testSectionName", reader)
        )
    }

    /**
     * A null Section is rejected rather than written; callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Section?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including questions and secQuesLimit when they are null.
        writer.beginObject()
        writer.name("questions")
        questionsAdapter.toJson(writer, value_.questions)
        writer.name("secAttemptQues")
        intAdapter.toJson(writer, value_.secAttemptQues)
        writer.name("secQuesLimit")
        nullableIntAdapter.toJson(writer, value_.secQuesLimit)
        writer.name("secQuesLimitExceed")
        booleanAdapter.toJson(writer, value_.secQuesLimitExceed)
        writer.name("sectionID")
        intAdapter.toJson(writer, value_.sectionID)
        writer.name("testSectionName")
        stringAdapter.toJson(writer, value_.testSectionName)
        writer.endObject()
    }
}
