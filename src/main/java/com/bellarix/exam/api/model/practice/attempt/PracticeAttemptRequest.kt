/*
 * Body of a practice answer submission: four required integers, each mapped by Moshi to a
 * snake_case JSON key.
 */
package com.bellarix.exam.api.model.practice.attempt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PracticeAttemptRequest(
    @Json(name = "category") val category: Int,
    @Json(name = "option") val option: Int,
    @Json(name = "question") val question: Int,
    @Json(name = "time_taken") val timeTaken: Int
)
