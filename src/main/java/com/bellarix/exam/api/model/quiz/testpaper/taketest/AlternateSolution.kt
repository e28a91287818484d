/*
 * Maps a JSON object with id, selected and user_answer; only userAnswer can be reassigned after
 * Moshi parses it.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternateSolution(
    @Json(name = "id")
    val id: String,
    @Json(name = "selected")
    val selected: String,
    @Json(name = "user_answer")
    var userAnswer: String
)
