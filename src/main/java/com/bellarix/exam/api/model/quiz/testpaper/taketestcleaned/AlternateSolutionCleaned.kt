/*
 * Holds one alternate-solution record of three required JSON strings, and only userAnswer can be
 * reassigned after Moshi builds it.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternateSolutionCleaned(
    @Json(name = "id")
    val id: String,
    @Json(name = "selected")
    val selected: String,
    @Json(name = "user_answer")
    var userAnswer: String
)
