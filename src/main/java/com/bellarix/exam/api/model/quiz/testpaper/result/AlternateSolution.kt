/*
 * Pairs a list of solution strings with the user's answer string, under the JSON keys solution and
 * user_answer.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternateSolution(
    @Json(name = "solution") val solution: List<String>,
    @Json(name = "user_answer") val userAnswer: String
)
