/*
 * Holds one answer option: its text, its integer id, and two integer values keyed isCorrectOption
 * and selected.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "isCorrectOption") val isCorrectOption: Int,
    @Json(name = "option") val option: String,
    @Json(name = "optionID") val optionID: Int,
    @Json(name = "selected") val selected: Int
)
