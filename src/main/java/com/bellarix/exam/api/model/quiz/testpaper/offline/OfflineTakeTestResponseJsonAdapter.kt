/*
 * Reads and writes OfflineTakeTestResponse as Moshi JSON, mapping its snake_case keys to Kotlin
 * properties. Child adapters obtained once from the Moshi instance are shared by type: one for
 * every String field, one for every Boolean, Int and Double field, and one each for Aws and the
 * two loosely typed timestamps. fromJson fills one nullable local per property, then builds the
 * object and rejects any required property that is absent. toJson writes every property in the
 * same key order that the reader's options table uses.
 */
package com.bellarix.exam.api.model.quiz.testpaper.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Holds no per-call state apart from the adapters and options built in the constructor, so one
 * instance can serve repeated fromJson and toJson calls.
 */
class OfflineTakeTestResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<OfflineTakeTestResponse>() {

    /**
     * selectName returns the position of a key in this list, or -1 for an unknown key, so the
     * order here must match the numbered branches in fromJson: for example, "id" sits at index 11
     * and lands in branch 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "at_physical_center", "aws", "can_show_result_pdf", "can_show_result_pdf_message",
            "can_upload_pdf", "enable_submission", "evaluation_url", "expiry_end_datetime",
            "expiry_start_datetime", "has_attempted", "id", "marks_obtained", "name",
            "pdf_evaluated", "pdf_evaluated_at", "pdf_uploaded", "pdf_uploaded_at", "pdf_url",
            "score", "testpaper_url", "time_allowed", "total_marks")

    /**
     * Shared by all eight String properties, not only accessToken; the property name passed here
     * is used only when Moshi reports an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accessToken")
    /**
     * Primitive boolean adapter shared by the seven Boolean properties, from atPhysicalCenter
     * through pdfUploaded.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "atPhysicalCenter")
    /**
     * Aws is the only structured child object, and it is nullable, so neither a JSON null nor a
     * missing key raises an error for it.
     */
    private val nullableAwsAdapter: JsonAdapter<Aws?> = moshi.adapter(Aws::class.java, emptySet(),
            "aws")
    /**
     * Used for both id and timeAllowed.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")
    /**
     * Used for marksObtained, score and totalMarks, so integer JSON numbers such as 80 are read as
     * 80.0.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
            "marksObtained")
    /**
     * Typed as Any? so pdf_evaluated_at and pdf_uploaded_at keep whatever JSON shape arrives, for
     * example a string, a number or null, without a fixed conversion.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "pdfEvaluatedAt")

    override fun toString(): String {
        // The capacity of 45 is exactly the length of the label: "GeneratedJsonAdapter(" has 21
        // characters, "OfflineTakeTestResponse" has 23 and ")" has 1.
        return StringBuilder(45).append("GeneratedJsonAdapter(OfflineTakeTestResponse)").toString()
    }

    /**
     * Reads the whole object first and only then checks for required keys, so JSON keys may appear
     * in any order and an unknown key does not stop parsing.
     */
    override fun fromJson(reader: JsonReader): OfflineTakeTestResponse {
        reader.beginObject()
        // A null local means the key has not been seen yet. It is this null that later triggers
        // missingProperty for required fields; it is never a stored JSON null.
        var accessToken: String? = null
        var atPhysicalCenter: Boolean? = null
        var aws: Aws? = null
        var canShowResultPdf: Boolean? = null
        var canShowResultPdfMessage: String? = null
        var canUploadPdf: Boolean? = null
        var enableSubmission: Boolean? = null
        var evaluationUrl: String? = null
        var expiryEndDatetime: String? = null
        var expiryStartDatetime: String? = null
        var hasAttempted: Boolean? = null
        var id: Int? = null
        var marksObtained: Double? = null
        var name: String? = null
        var pdfEvaluated: Boolean? = null
        var pdfEvaluatedAt: Any? = null
        var pdfUploaded: Boolean? = null
        var pdfUploadedAt: Any? = null
        var pdfUrl: String? = null
        var score: Double? = null
        var testpaperUrl: String? = null
        var timeAllowed: Int? = null
        var totalMarks: Double? = null
        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once with unexpectedNull, naming both
                // the Kotlin property and the JSON key, rather than waiting for the
                // missing-property check.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                        "access_token", reader)
                1 -> atPhysicalCenter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("atPhysicalCenter",
                        "at_physical_center", reader)
                // No null check is made here, so a JSON null and an absent key both leave aws as
                // null.
                2 -> aws = nullableAwsAdapter.fromJson(reader)
                3 -> canShowResultPdf = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canShowResultPdf",
                        "can_show_result_pdf", reader)
                4 -> canShowResultPdfMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canShowResultPdfMessage",
                        "can_show_result_pdf_message", reader)
                5 -> canUploadPdf = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canUploadPdf",
                        "can_upload_pdf", reader)
                6 -> enableSubmission = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableSubmission",
                        "enable_submission", reader)
                7 -> evaluationUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evaluationUrl",
                        "evaluation_url", reader)
                8 -> expiryEndDatetime =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryEndDatetime",
                                "expiry_end_datetime", reader)
                9 -> expiryStartDatetime =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryStartDatetime",
                                "expiry_start_datetime", reader)
                10 -> hasAttempted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAttempted",
                        "has_attempted", reader)
                11 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                12 -> marksObtained = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marksObtained",
                        "marks_obtained", reader)
                13 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                14 -> pdfEvaluated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pdfEvaluated",
                        "pdf_evaluated", reader)
                // Like aws and pdfUploadedAt, this field takes null without complaint, so the
                // object can be built even when the key is absent.
                15 -> pdfEvaluatedAt = nullableAnyAdapter.fromJson(reader)
                16 -> pdfUploaded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pdfUploaded",
                        "pdf_uploaded", reader)
                17 -> pdfUploadedAt = nullableAnyAdapter.fromJson(reader)
                18 -> pdfUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pdfUrl",
                        "pdf_url", reader)
                19 -> score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                        "score", reader)
                20 -> testpaperUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testpaperUrl",
                        "testpaper_url", reader)
                21 -> timeAllowed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeAllowed",
                        "time_allowed", reader)
                22 -> totalMarks = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalMarks",
                        "total_marks", reader)
                -1 -> {
                    // Both calls are needed: skipping only the name would leave the reader on the
                    // value, and the next selectName would fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before construction, so the reader is left after the closing
        // brace even when a missing-property error follows.
        reader.endObject()
        // Arguments are checked in the order listed. For input {"id": 5, "extra": 1}, "extra" is
        // skipped and id becomes 5, but construction then throws missingProperty for accessToken,
        // the first absent required field. The only fields that may be missing are aws and the two
        // timestamps.
        return OfflineTakeTestResponse(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                atPhysicalCenter = atPhysicalCenter ?: throw Util.missingProperty("atPhysicalCenter", "at_physical_center", reader),
                aws = aws,
                canShowResultPdf = canShowResultPdf ?: throw Util.missingProperty("canShowResultPdf", "can_show_result_pdf", reader),
                canShowResultPdfMessage = canShowResultPdfMessage ?: throw Util.missingProperty("canShowResultPdfMessage", "can_show_result_pdf_message", reader),
                canUploadPdf = canUploadPdf ?: throw Util.missingProperty("canUploadPdf", "can_upload_pdf", reader),
                enableSubmission = enableSubmission ?: throw Util.missingProperty("enableSubmission", "enable_submission", reader),
                evaluationUrl = evaluationUrl ?: throw Util.missingProperty("evaluationUrl", "evaluation_url", reader),
                expiryEndDatetime = expiryEndDatetime ?: throw Util.missingProperty("expiryEndDatetime", "expiry_end_datetime", reader),
                expiryStartDatetime = expiryStartDatetime ?: throw Util.missingProperty("expiryStartDatetime", "expiry_start_datetime", reader),
                hasAttempted = hasAttempted ?: throw Util.missingProperty("hasAttempted", "has_attempted", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                marksObtained = marksObtained ?: throw Util.missingProperty("marksObtained", "marks_obtained", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                pdfEvaluated = pdfEvaluated ?: throw Util.missingProperty("pdfEvaluated", "pdf_evaluated", reader),
                pdfEvaluatedAt = pdfEvaluatedAt,
                pdfUploaded = pdfUploaded ?: throw Util.missingProperty("pdfUploaded", "pdf_uploaded", reader),
                pdfUploadedAt = pdfUploadedAt,
                pdfUrl = pdfUrl ?: throw Util.missingProperty("pdfUrl", "pdf_url", reader),
                score = score ?: throw Util.missingProperty("score", "score", reader),
                testpaperUrl = testpaperUrl ?: throw Util.missingProperty("testpaperUrl", "testpaper_url", reader),
                timeAllowed = timeAllowed ?: throw Util.missingProperty("timeAllowed", "time_allowed", reader),
                totalMarks = totalMarks ?: throw Util.missingProperty("totalMarks", "total_marks", reader)
        )
    }

    /**
     * Writes all 23 keys in the same order as the options table, with each value routed through
     * the adapter for its type.
     */
    override fun toJson(writer: JsonWriter, value_: OfflineTakeTestResponse?) {
        // A null top-level value is rejected here instead of being written as JSON null; callers
        // who need null output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three nullable properties are passed through as null as well. Whether a null aws or
        // timestamp shows up in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("at_physical_center")
        booleanAdapter.toJson(writer, value_.atPhysicalCenter)
        writer.name("aws")
        nullableAwsAdapter.toJson(writer, value_.aws)
        writer.name("can_show_result_pdf")
        booleanAdapter.toJson(writer, value_.canShowResultPdf)
        writer.name("can_show_result_pdf_message")
        stringAdapter.toJson(writer, value_.canShowResultPdfMessage)
        writer.name("can_upload_pdf")
        booleanAdapter.toJson(writer, value_.canUploadPdf)
        writer.name("enable_submission")
        booleanAdapter.toJson(writer, value_.enableSubmission)
        writer.name("evaluation_url")
        stringAdapter.toJson(writer, value_.evaluationUrl)
        writer.name("expiry_end_datetime")
        stringAdapter.toJson(writer, value_.expiryEndDatetime)
        writer.name("expiry_start_datetime")
        stringAdapter.toJson(writer, value_.expiryStartDatetime)
        writer.name("has_attempted")
        booleanAdapter.toJson(writer, value_.hasAttempted)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("marks_obtained")
        doubleAdapter.toJson(writer, value_.marksObtained)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("pdf_evaluated")
        booleanAdapter.toJson(writer, value_.pdfEvaluated)
        writer.name("pdf_evaluated_at")
        nullableAnyAdapter.toJson(writer, value_.pdfEvaluatedAt)
        writer.name("pdf_uploaded")
        booleanAdapter.toJson(writer, value_.pdfUploaded)
        writer.name("pdf_uploaded_at")
        nullableAnyAdapter.toJson(writer, value_.pdfUploadedAt)
        writer.name("pdf_url")
        stringAdapter.toJson(writer, value_.pdfUrl)
        writer.name("score")
        doubleAdapter.toJson(writer, value_.score)
        writer.name("testpaper_url")
        stringAdapter.toJson(writer, value_.testpaperUrl)
        writer.name("time_allowed")
        intAdapter.toJson(writer, value_.timeAllowed)
        writer.name("total_marks")
        doubleAdapter.toJson(writer, value_.totalMarks)
        // Closes the object opened at the start of this method; every name written in between must
        // be followed by exactly one value for the writer to accept it.
        writer.endObject()
    }
}
