/*
 * Turns one JSON object into an immutable Kotlin value through a Moshi adapter generated at build
 * time, with each @Json name binding a snake_case key to its property.
 */
package com.bellarix.exam.api.model.quiz.testpaper.offline

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, a missing or null key for any non-nullable property makes parsing
 * fail with JsonDataException, while aws, pdfEvaluatedAt and pdfUploadedAt accept null. The two
 * Any? fields take whatever JSON type arrives, such as a String, Double, Map or null. id and
 * timeAllowed reject fractional numbers like 1.5.
 */
@JsonClass(generateAdapter = true)
data class OfflineTakeTestResponse(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "at_physical_center")
    val atPhysicalCenter: Boolean,
    @Json(name = "aws")
    val aws: Aws?,
    @Json(name = "can_show_result_pdf")
    val canShowResultPdf: Boolean,
    @Json(name = "can_show_result_pdf_message")
    val canShowResultPdfMessage: String,
    @Json(name = "can_upload_pdf")
    val canUploadPdf: Boolean,
    @Json(name = "enable_submission")
    val enableSubmission: Boolean,
    @Json(name = "evaluation_url")
    val evaluationUrl: String,
    @Json(name = "expiry_end_datetime")
    val expiryEndDatetime: String,
    @Json(name = "expiry_start_datetime")
    val expiryStartDatetime: String,
    @Json(name = "has_attempted")
    val hasAttempted: Boolean,
    @Json(name = "id")
    val id: Int,
    @Json(name = "marks_obtained")
    val marksObtained: Double,
    @Json(name = "name")
    val name: String,
    @Json(name = "pdf_evaluated")
    val pdfEvaluated: Boolean,
    @Json(name = "pdf_evaluated_at")
    val pdfEvaluatedAt: Any?,
    @Json(name = "pdf_uploaded")
    val pdfUploaded: Boolean,
    @Json(name = "pdf_uploaded_at")
    val pdfUploadedAt: Any?,
    @Json(name = "pdf_url")
    val pdfUrl: String,
    @Json(name = "score")
    val score: Double,
    @Json(name = "testpaper_url")
    val testpaperUrl: String,
    @Json(name = "time_allowed")
    val timeAllowed: Int,
    @Json(name = "total_marks")
    val totalMarks: Double
)
