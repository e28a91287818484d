/*
 * Holds a user's practice attempt counts for a subject, mapped from snake_case JSON keys; all
 * three Ints are required and non-null.
 */
package com.bellarix.exam.api.model.reportcard.subject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Practice(
    @Json(name = "total_attempts_count")
    val totalAttemptsCount: Int,
    @Json(name = "user_total_practice_attempts_count")
    val userTotalPracticeAttemptsCount: Int,
    @Json(name = "user_total_practice_correct_count")
    val userTotalPracticeCorrectCount: Int
)
