/*
 * Describes one entry of the attempts results list: its id, name, instructions and allowed time,
 * an expiry window kept as two unparsed strings, an access token, and flags that control showing
 * results, showing the result PDF, taking, resuming, uploading and submitting.
 */
package com.bellarix.exam.api.model.quiz.attempts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All sixteen properties are non-null Kotlin types, and each can_show_result flag has a matching
 * message string.
 */
@JsonClass(generateAdapter = true)
data class Result(
    @Json(name="access_token")
    val accessToken: String,
    @Json(name="can_show_result")
    val canShowResult: Boolean,
    @Json(name="can_show_result_message")
    val canShowResultMessage: String,
    @Json(name="can_show_result_pdf")
    val canShowResultPdf: Boolean,
    @Json(name="can_show_result_pdf_message")
    val canShowResultPdfMessage: String,
    @Json(name="can_take_test")
    val canTakeTest: Boolean,
    @Json(name="can_resume_test")
    val canResumeTest: Boolean,
    @Json(name="can_upload_pdf")
    val canUploadPdf: Boolean,
    @Json(name="enable_submission")
    val enableSubmission: Boolean,
    @Json(name="expiry_end_datetime")
    val expiryEndDatetime: String,
    @Json(name="expiry_start_datetime")
    val expiryStartDatetime: String,
    @Json(name="has_attempted")
    val hasAttempted: Boolean,
    @Json(name="id")
    val id: Int,
    @Json(name="instructions")
    val instructions: String,
    @Json(name="name")
    val name: String,
    @Json(name="time_allowed")
    val timeAllowed: Int
)
