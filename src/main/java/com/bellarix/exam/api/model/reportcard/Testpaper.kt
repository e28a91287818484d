/*
 * Holds one user's test paper counts, mapped from snake_case JSON keys by Moshi; every field is a
 * required, non-null Int.
 */
package com.bellarix.exam.api.model.reportcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Testpaper(
    @Json(name = "question_score_correct_count")
    val questionScoreCorrectCount: Int,
    @Json(name = "question_score_total_count")
    val questionScoreTotalCount: Int,
    @Json(name = "testpapers_attempted")
    val testpapersAttempted: Int,
    @Json(name = "testpapers_count")
    val testpapersCount: Int
)
