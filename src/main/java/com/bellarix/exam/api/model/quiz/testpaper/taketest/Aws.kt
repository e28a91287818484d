/*
 * Maps a JSON object with optional fields and url; Moshi sets either one to null when it is
 * absent.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Aws(
    @Json(name = "fields")
    val fields: Fields?,
    @Json(name = "url")
    val url: String?
)
