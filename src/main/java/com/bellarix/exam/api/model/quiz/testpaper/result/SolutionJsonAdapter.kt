/*
 * Converts a Solution to and from a JSON object with Moshi. fromJson maps each snake_case key to
 * an options index and decodes its value with a delegate chosen by type and nullability. Optional
 * fields accept null or absence, and the three required ones (id, solution, user_answer) throw if
 * they are null or missing. toJson writes all seven keys in the options order.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SolutionJsonAdapter(moshi: Moshi) : JsonAdapter<Solution>() {

    /**
     * These are the JSON key names, not the Kotlin property names, and their positions must match
     * the when indices in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("evaluation_status", "feedback",
            "id", "is_image2_uploaded", "is_image_uploaded", "solution", "user_answer")

    /**
     * javaObjectType asks for the boxed Integer adapter, so an explicit JSON null is accepted for
     * evaluationStatus.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "evaluationStatus")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "feedback")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by both image flags. Each can hold any JSON value, so callers must check the runtime
     * type before using one.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "isImage2Uploaded")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "solution")

    /**
     * 30 is the result's exact length: 21 characters for the prefix, 8 for Solution and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Solution").append(')') }

    override fun fromJson(reader: JsonReader): Solution {
        var evaluationStatus: Int? = null
        var feedback: String? = null
        var id: Int? = null
        var isImage2Uploaded: Any? = null
        var isImageUploaded: Any? = null
        var solution: String? = null
        var userAnswer: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Nullable fields take JSON null or absence without error, and a repeated key
                // keeps its last value.
                0 -> evaluationStatus = nullableIntAdapter.fromJson(reader)
                1 -> feedback = nullableStringAdapter.fromJson(reader)
                2 -> id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> isImage2Uploaded = nullableAnyAdapter.fromJson(reader)
                4 -> isImageUploaded = nullableAnyAdapter.fromJson(reader)
                5 -> solution =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("solution",
                        "solution", reader)
                // The error names both the property userAnswer and the JSON key user_answer, so
                // that either name can be matched against the payload.
                6 -> userAnswer =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAnswer",
                        "user_answer", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // evaluationStatus, feedback and both image flags pass through as read, while the other
        // three throw missingProperty when absent.
        return Solution(
            evaluationStatus = evaluationStatus,
            feedback = feedback,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isImage2Uploaded = isImage2Uploaded,
            isImageUploaded = isImageUploaded,
            solution = solution ?: throw Util.missingProperty("solution", "solution", reader),
            userAnswer = userAnswer ?: throw Util.missingProperty("userAnswer", "user_answer",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Solution?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("evaluation_status")
        nullableIntAdapter.toJson(writer, value_.evaluationStatus)
        writer.name("feedback")
        nullableStringAdapter.toJson(writer, value_.feedback)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_image2_uploaded")
        nullableAnyAdapter.toJson(writer, value_.isImage2Uploaded)
        writer.name("is_image_uploaded")
        nullableAnyAdapter.toJson(writer, value_.isImageUploaded)
        writer.name("solution")
        stringAdapter.toJson(writer, value_.solution)
        writer.name("user_answer")
        stringAdapter.toJson(writer, value_.userAnswer)
        writer.endObject()
    }
}
