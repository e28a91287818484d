/*
 * Holds a user's email and name, both required non-null strings in JSON.
 */
package com.bellarix.exam.api.model.quiz.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
        @Json(name = "email")
        val email: String,
        @Json(name = "name")
        val name: String
)
