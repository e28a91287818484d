/*
 * Immutable Moshi model holding a test paper's numeric id, name and instructions, each required in
 * JSON.
 */
package com.bellarix.exam.api.model.quiz.testpaper.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizTestPaperInfo(
    @Json(name = "id")
    val id: Int,
    @Json(name = "instructions")
    val instructions: String,
    @Json(name = "name")
    val name: String
)
