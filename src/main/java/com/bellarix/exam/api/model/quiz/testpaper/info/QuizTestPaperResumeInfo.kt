/*
 * Immutable Moshi model of a test paper attempt's resume state; both timestamps stay raw strings,
 * and all five fields are required.
 */
package com.bellarix.exam.api.model.quiz.testpaper.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizTestPaperResumeInfo(
    @Json(name = "expiry_end_datetime")
    val expiry_end_datetime: String,
    @Json(name = "attempted_at")
    val attempted_at: String,
    @Json(name = "time_duration")
    val time_duration: Int,
    @Json(name = "can_resume_testpaper")
    val can_resume_testpaper: Boolean,
    @Json(name = "show_result_after_submit")
    val show_result_after_submit: Boolean,
)
