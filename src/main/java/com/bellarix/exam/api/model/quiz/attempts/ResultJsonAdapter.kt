/*
 * Converts Result values to and from JSON objects whose keys are the snake_case names in options.
 * fromJson matches each key to an index and decodes its value with one of three shared delegate
 * adapters. It stores the value in a nullable local, and once the object closes it builds a
 * Result, failing if any of the sixteen keys never appeared. toJson writes all sixteen keys in the
 * same order as options, so its output can be read back by fromJson. Each branch index in fromJson
 * must stay paired with the key at that position in options.
 */
package com.bellarix.exam.api.model.quiz.attempts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Result>() {
    /**
     * selectName returns a key's position in this list, and the when branches 0 to 15 depend on
     * that. Inserting or reordering a key means renumbering those branches, or values land in the
     * wrong property. Names not in the list return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "can_show_result", "can_show_result_message", "can_show_result_pdf",
            "can_show_result_pdf_message", "can_take_test", "can_resume_test", "can_upload_pdf",
            "enable_submission", "expiry_end_datetime", "expiry_start_datetime", "has_attempted",
            "id", "instructions", "name", "time_allowed")

    /**
     * One String adapter serves all seven string properties, not just accessToken. The third
     * argument is only the property name Moshi attaches to this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accessToken")

    /**
     * Requesting the primitive boolean type still yields an adapter that returns null for a JSON
     * null. That null is what triggers unexpectedNull in fromJson for the seven boolean
     * properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "canShowResult")

    /**
     * Shared by both integer properties, id and timeAllowed.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(Result)"

    /**
     * The reader must be positioned at the start of a JSON object, or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): Result {
        reader.beginObject()
        // A null local means the key has not been seen yet, which lets the check after the loop
        // tell a missing key apart from one that was read.
        var accessToken: String? = null
        var canShowResult: Boolean? = null
        var canShowResultMessage: String? = null
        var canShowResultPdf: Boolean? = null
        var canShowResultPdfMessage: String? = null
        var canTakeTest: Boolean? = null
        var canResumeTest: Boolean? = null
        var canUploadPdf: Boolean? = null
        var enableSubmission: Boolean? = null
        var expiryEndDatetime: String? = null
        var expiryStartDatetime: String? = null
        var hasAttempted: Boolean? = null
        var id: Int? = null
        var instructions: String? = null
        var name: String? = null
        var timeAllowed: Int? = null
        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null, such as "access_token": null, throws here at once instead
                // of being left for the missing-property check.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> canShowResult = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("canShowResult", "can_show_result", reader)
                2 -> canShowResultMessage = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("canShowResultMessage", "can_show_result_message",
                                reader)
                3 -> canShowResultPdf = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("canShowResultPdf", "can_show_result_pdf", reader)
                4 -> canShowResultPdfMessage = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("canShowResultPdfMessage",
                                "can_show_result_pdf_message", reader)
                5 -> canTakeTest = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("canTakeTest", "can_take_test", reader)
                6 -> canResumeTest = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("canResumeTest", "can_resume_test", reader)
                7 -> canUploadPdf = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("canUploadPdf", "can_upload_pdf", reader)
                8 -> enableSubmission = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("enableSubmission", "enable_submission", reader)
                9 -> expiryEndDatetime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("expiryEndDatetime", "expiry_end_datetime", reader)
                10 -> expiryStartDatetime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("expiryStartDatetime", "expiry_start_datetime", reader)
                11 -> hasAttempted = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hasAttempted", "has_attempted", reader)
                12 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                13 -> instructions = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("instructions", "instructions", reader)
                14 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                15 -> timeAllowed = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("timeAllowed", "time_allowed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key, so
                    // an extra key such as "score": 5 is ignored without breaking the loop.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so a caller reading an enclosing array or object resumes at
        // the next element.
        reader.endObject()
        // Named arguments are evaluated in source order, so only the first absent property is
        // reported. For example, an object lacking both id and name fails with id.
        return Result(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                        "access_token", reader),
                canShowResult = canShowResult ?: throw Util.missingProperty("canShowResult",
                        "can_show_result", reader),
                canShowResultMessage = canShowResultMessage ?: throw
                        Util.missingProperty("canShowResultMessage", "can_show_result_message",
                                reader),
                canShowResultPdf = canShowResultPdf ?: throw
                        Util.missingProperty("canShowResultPdf", "can_show_result_pdf", reader),
                canShowResultPdfMessage = canShowResultPdfMessage ?: throw
                        Util.missingProperty("canShowResultPdfMessage",
                                "can_show_result_pdf_message", reader),
                canTakeTest = canTakeTest ?: throw Util.missingProperty("canTakeTest",
                        "can_take_test", reader),
                canResumeTest = canResumeTest ?: throw Util.missingProperty("canResumeTest",
                        "can_resume_test", reader),
                canUploadPdf = canUploadPdf ?: throw Util.missingProperty("canUploadPdf",
                        "can_upload_pdf", reader),
                enableSubmission = enableSubmission ?: throw
                        Util.missingProperty("enableSubmission", "enable_submission", reader),
                expiryEndDatetime = expiryEndDatetime ?: throw
                        Util.missingProperty("expiryEndDatetime", "expiry_end_datetime", reader),
                expiryStartDatetime = expiryStartDatetime ?: throw
                        Util.missingProperty("expiryStartDatetime", "expiry_start_datetime", reader),
                hasAttempted = hasAttempted ?: throw Util.missingProperty("hasAttempted",
                        "has_attempted", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                instructions = instructions ?: throw Util.missingProperty("instructions",
                        "instructions", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                timeAllowed = timeAllowed ?: throw Util.missingProperty("timeAllowed",
                        "time_allowed", reader)
        )
    }

    /**
     * A null Result is rejected rather than written as JSON null. Callers needing nulls must use
     * the nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is non-null in Result, so all sixteen keys are always written and none is
        // ever omitted.
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("can_show_result")
        booleanAdapter.toJson(writer, value_.canShowResult)
        writer.name("can_show_result_message")
        stringAdapter.toJson(writer, value_.canShowResultMessage)
        writer.name("can_show_result_pdf")
        booleanAdapter.toJson(writer, value_.canShowResultPdf)
        writer.name("can_show_result_pdf_message")
        stringAdapter.toJson(writer, value_.canShowResultPdfMessage)
        writer.name("can_take_test")
        booleanAdapter.toJson(writer, value_.canTakeTest)
        writer.name("can_resume_test")
        booleanAdapter.toJson(writer, value_.canResumeTest)
        writer.name("can_upload_pdf")
        booleanAdapter.toJson(writer, value_.canUploadPdf)
        writer.name("enable_submission")
        booleanAdapter.toJson(writer, value_.enableSubmission)
        writer.name("expiry_end_datetime")
        stringAdapter.toJson(writer, value_.expiryEndDatetime)
        writer.name("expiry_start_datetime")
        stringAdapter.toJson(writer, value_.expiryStartDatetime)
        writer.name("has_attempted")
        booleanAdapter.toJson(writer, value_.hasAttempted)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("instructions")
        stringAdapter.toJson(writer, value_.instructions)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("time_allowed")
        intAdapter.toJson(writer, value_.timeAllowed)
        // Closes the object opened above. Each name call before it is followed by exactly one
        // value, as JsonWriter requires.
        writer.endObject()
    }
}
