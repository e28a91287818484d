package com.bellarix.exam.api.model.quiz.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model objects are used to store the information/ data from backend
 *
 * Moshi provides classes (JsonClass, Json) to be used directly in the model to parse automatically.
 */

@JsonClass(generateAdapter = true)
data class QuizList(
        @Json(name = "attempted")
        val attempted: Attempted,
        @Json(name = "id")
        val id: Int,
        @Json(name = "name")
        val name: String,
        @Json(name = "past")
        val past: Past,
        @Json(name = "upcoming")
        val upcoming: Upcoming
)
