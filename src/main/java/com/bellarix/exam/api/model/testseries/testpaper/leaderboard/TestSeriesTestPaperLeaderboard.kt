/*
 * Holds a test paper leaderboard: score, name, rank, attempt flag and time taken use defaults when
 * absent, while results has no default and may be null.
 */
package com.bellarix.exam.api.model.testseries.testpaper.leaderboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestSeriesTestPaperLeaderboard(

    @Json(name = "score")
    val score: Int = 0,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "rank")
    val rank: Int = 0,

    @Json(name = "has_attempted")
    val hasAttempted: Boolean = false,

    @Json(name = "results")
    val results: List<ResultsItem>?,

    @Json(name = "time_taken")
    val timeTaken: Int = 0,
)
