/*
 * Holds one quiz entry as Moshi decodes it from JSON, with each property bound to its snake_case
 * key. The expiry datetimes and marksObtained stay as raw strings and are not parsed here.
 */
package com.bellarix.exam.api.model.quiz.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time instead of using reflection. Only
 * categoryName and marksObtained accept a JSON null; a null for any other property makes decoding
 * throw.
 */
@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "at_physical_center") val atPhysicalCenter: Boolean,
    @Json(name = "can_show_result") val canShowResult: Boolean,
    @Json(name = "can_show_result_message") val canShowResultMessage: String,
    @Json(name = "can_show_result_pdf") val canShowResultPdf: Boolean,
    @Json(name = "can_show_result_pdf_message") val canShowResultPdfMessage: String,
    @Json(name = "can_take_test") val canTakeTest: Boolean,
    @Json(name = "can_resume_test") val canResumeTest: Boolean,
    @Json(name = "can_upload_pdf") val canUploadPdf: Boolean,
    @Json(name = "category_name") val categoryName: String?,
    @Json(name = "enable_submission") val enableSubmission: Boolean,
    @Json(name = "expiry_end_datetime") val expiryEndDatetime: String,
    @Json(name = "expiry_start_datetime") val expiryStartDatetime: String,
    @Json(name = "has_attempted") val hasAttempted: Boolean,
    @Json(name = "id") val id: Int,
    @Json(name = "instructions") val instructions: String,
    @Json(name = "marks_obtained") val marksObtained: String?,
    @Json(name = "name") val name: String,
    @Json(name = "time_allowed") val timeAllowed: Int
)
