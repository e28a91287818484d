/*
 * Holds a user's email and name, both non-null strings read from JSON keys of the same names.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
        @Json(name = "email")
        val email: String,
        @Json(name = "name")
        val name: String
)
