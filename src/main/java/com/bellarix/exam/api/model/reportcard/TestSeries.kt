/*
 * Holds one test series' results from the report card (answer counts, rank and a fractional
 * score), all required; the generated adapter maps the snake_case keys.
 */
package com.bellarix.exam.api.model.reportcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestSeries(
    @Json(name = "correct") val correct: Int,
    @Json(name = "incorrect") val incorrect: Int,
    @Json(name = "name") val name: String,
    @Json(name = "not_attempted") val notAttempted: Int,
    @Json(name = "rank") val rank: Int,
    @Json(name = "score") val score: Double,
    @Json(name = "total_attempts") val totalAttempts: Int,
)
