/*
 * Holds one decoded quiz info reply: six permission flags, two message strings and a user id, all
 * required, plus nested institute, testpaper and user objects that may each be null.
 */
package com.bellarix.exam.api.model.quiz.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizInfoResponse(
    @Json(name = "can_admin_take_test")
    val canAdminTakeTest: Boolean,
    @Json(name = "can_show_result")
    val canShowResult: Boolean,
    @Json(name = "can_resume_test")
    val canResumeTest: Boolean,
    @Json(name = "can_show_result_message")
    val canShowResultMessage: String,
    @Json(name = "can_take_test")
    val canTakeTest: Boolean,
    @Json(name = "can_take_test_message")
    val canTakeTestMessage: String,
    @Json(name = "has_admin_attempted")
    val hasAdminAttempted: Boolean,
    @Json(name = "institute")
    val institute: Institute?,
    @Json(name = "is_admin")
    val isAdmin: Boolean,
    @Json(name = "testpaper")
    val testpaper: Testpaper?,
    @Json(name = "user")
    val user: User?,
    @Json(name = "user_id")
    val userId: Int
)
