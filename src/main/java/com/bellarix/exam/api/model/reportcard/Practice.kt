/*
 * Holds three required, non-null practice-attempt counts for a report card, mapped by the Json
 * annotations to snake_case keys.
 */
package com.bellarix.exam.api.model.reportcard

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
