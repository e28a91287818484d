/*
 * Holds one entry of a leaderboard's results list, with score and attempt time as strings and
 * answer counts and time taken as integers; a missing key falls back to an empty string or zero.
 */
package com.bellarix.exam.api.model.testseries.testpaper.leaderboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultsItem(

    @Json(name = "score")
    val score: String = "",

    @Json(name = "attempted_at")
    val attemptedAt: String = "",

    @Json(name = "correct")
    val correct: Int = 0,

    @Json(name = "incorrect")
    val incorrect: Int = 0,

    @Json(name = "user_name")
    val userName: String = "",

    @Json(name = "not_attempted")
    val notAttempted: Int = 0,

    @Json(name = "time_taken")
    val timeTaken: Int = 0,
)
