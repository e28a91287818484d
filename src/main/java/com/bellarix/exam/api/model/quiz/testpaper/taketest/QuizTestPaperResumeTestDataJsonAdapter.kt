/*
 * Converts QuizTestPaperResumeTestData to and from JSON with Moshi. The nested mData object is
 * handed to a QuizTestPaperTakeTest adapter that is taken from the Moshi instance at construction.
 * Reading walks the object's names once, skips every other name, and fails if mData is null or
 * absent. Writing emits an object holding only mData and rejects a null value.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizTestPaperResumeTestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizTestPaperResumeTestData>() {

    /**
     * selectName returns 0 for mData and -1 for any other name, matching the two branches of the
     * when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mData")

    private val quizTestPaperTakeTestAdapter: JsonAdapter<QuizTestPaperTakeTest> =
        moshi.adapter(QuizTestPaperTakeTest::class.java, emptySet(), "mData")

    override fun toString(): String {
        return "GeneratedJsonAdapter(QuizTestPaperResumeTestData)"
    }

    override fun fromJson(
        reader: JsonReader
    ): QuizTestPaperResumeTestData {
        var mData: QuizTestPaperTakeTest? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mData = quizTestPaperTakeTestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "mData", "mData", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If mData appears twice, the later value wins; if it never appears, this throws instead
        // of building an object with a null field.
        return QuizTestPaperResumeTestData(
            mData = mData ?: throw Util.missingProperty("mData", "mData", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: QuizTestPaperResumeTestData?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("mData")
        quizTestPaperTakeTestAdapter.toJson(
            writer, value_.mData
        )
        writer.endObject()
    }
}
