/*
 * Moshi-mapped result of a practice attempt, holding the correct option, explanation text,
 * correctness flag and selected option, all required.
 */
package com.bellarix.exam.api.model.practice.attempt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PracticeAttemptResponse(
    @Json(name = "correct_option") val correctOption: Int,
    @Json(name = "explanation") val explanation: String,
    @Json(name = "is_correct") val isCorrect: Boolean,
    @Json(name = "option_selected") val optionSelected: Int
)
