/*
 * Reads and writes SectionCleaned as a JSON object with Moshi, using an adapter for the question
 * list, one for Int and one for String. fromJson reads the keys into nullable locals and
 * constructs the section after endObject, so required fields are checked only when the whole
 * object has been read. Within a test paper, this is the per-section step that the sections list
 * adapter runs for each element.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SectionCleanedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionCleaned>() {
    /**
     * Index order matters: 0 is questions, 1 is sectionID and 2 is testSectionName, matching the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("questions", "sectionID", "testSectionName")
    private val nullableListOfQuestionCleanedAdapter: JsonAdapter<List<QuestionCleaned>?> = moshi.adapter<List<QuestionCleaned>?>(Types.newParameterizedType(List::class.java, QuestionCleaned::class.java), emptySet(), "questions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "sectionID")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "testSectionName")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("SectionCleaned").append(')')
        }

    override fun fromJson(reader: JsonReader): SectionCleaned {
        var questions: List<QuestionCleaned>? = null
        var sectionID0: Int? = null
        var testSectionName0: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null or absent questions value is kept as null; an empty JSON array gives an
                // empty list instead.
                0 -> questions = nullableListOfQuestionCleanedAdapter.fromJson(reader)
                1 -> sectionID0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionID", "sectionID", reader)
                2 -> testSectionName0 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testSectionName", "testSectionName", reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields
                    // cannot break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"sectionID":3} fails here with missingProperty for testSectionName, while
        // {"sectionID":null,…} fails earlier in the loop with unexpectedNull.
        return SectionCleaned(
            questions = questions,
            sectionID = sectionID0 ?: throw Util.missingProperty("sectionID", "sectionID", reader),
            testSectionName = testSectionName0 ?: throw Util.missingProperty("testSectionName", "testSectionName", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SectionCleaned?
    ) {
        // Writing requires a non-null section; callers with nullable values must wrap this adapter
        // in nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questions")
        this.nullableListOfQuestionCleanedAdapter.toJson(writer, value_.questions)
        writer.name("sectionID")
        this.intAdapter.toJson(writer, value_.sectionID)
        writer.name("testSectionName")
        this.stringAdapter.toJson(writer, value_.testSectionName)
        writer.endObject()
    }
}
