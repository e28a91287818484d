/*
 * Converts QuestionDetails to and from a JSON object with the integer keys section_no and
 * question_no. fromJson matches each key against a fixed name table and reads its value with one
 * shared Int adapter. It skips unknown keys and builds the object only after the closing brace,
 * once both fields are set. toJson writes both keys in a fixed order.
 */
package com.bellarix.exam.api.model.quiz.testpaper.quizreview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuestionDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuestionDetails>() {

    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("section_no", "question_no")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sectionNo")

    override fun toString(): String = "GeneratedJsonAdapter(QuestionDetails)"

    override fun fromJson(reader: JsonReader): QuestionDetails {
        reader.beginObject()
        var sectionNo: Int? = null
        var questionNo: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a null result throws instead of
                // being stored.
                0 -> { sectionNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionNo", "section_no", reader) }
                1 -> { questionNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionNo", "question_no", reader) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A key that never appeared is still null here and fails with missingProperty; for
        // example, an object holding only section_no fails on questionNo.
        return QuestionDetails(
            sectionNo = sectionNo ?: throw Util.missingProperty("sectionNo", "section_no", reader),
            questionNo = questionNo ?: throw Util.missingProperty("questionNo", "question_no", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuestionDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section_no"); intAdapter.toJson(writer, value_.sectionNo)
        writer.name("question_no"); intAdapter.toJson(writer, value_.questionNo)
        writer.endObject()
    }
}
