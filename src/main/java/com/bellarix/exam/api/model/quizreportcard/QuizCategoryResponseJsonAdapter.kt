/*
 * Converts QuizCategoryResponse to and from JSON objects keyed id, is_competitive_exam and text.
 * fromJson fills nullable locals while it walks the keys in any order, then checks that all three
 * were present and constructs the response. toJson emits the same keys in fixed order. The
 * per-type adapters are obtained from Moshi once when the adapter is created.
 */
package com.bellarix.exam.api.model.quizreportcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [QuizCategoryResponse].
 */
class QuizCategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QuizCategoryResponse>() {

    /**
     * Order matters: selectName reports 0 for id, 1 for is_competitive_exam and 2 for text, and -1
     * for any other name.
     */
    private val options: JsonReader.Options = 
        JsonReader.Options.of("id", "is_competitive_exam", "text")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isCompetitiveExam")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): QuizCategoryResponse {
        reader.beginObject()
        var id: Int? = null
        var isCompetitiveExam: Boolean? = null
        var text: String? = null
        while (reader.hasNext()) {
            // Names not in options are skipped along with their values. If a key repeats, the
            // later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> isCompetitiveExam = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isCompetitiveExam", "is_competitive_exam", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A key that is missing entirely fails here, while a present key with JSON null failed
        // inside the loop. For example, {"id":1,"is_competitive_exam":true} throws missingProperty
        // for text.
        return QuizCategoryResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isCompetitiveExam = isCompetitiveExam ?: throw Util.missingProperty("isCompetitiveExam", "is_competitive_exam", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizCategoryResponse?) {
        // Null is refused rather than written, so nullable callers must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_competitive_exam")
        booleanAdapter.toJson(writer, value_.isCompetitiveExam)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuizCategoryResponse)"
}
