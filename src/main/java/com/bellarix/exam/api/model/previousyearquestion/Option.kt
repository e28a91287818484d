/*
 * Maps a JSON object with a nullable explanation, a required id, a required is_correct flag and
 * required option text.
 */
package com.bellarix.exam.api.model.previousyearquestion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "explanation")
    val explanation: String?,
    @Json(name = "id")
    val id: Int,
    @Json(name = "is_correct")
    val isCorrect: Boolean,
    @Json(name = "option")
    val option: String
)
