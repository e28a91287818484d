/*
 * Pairs nullable form Fields with a nullable url, both read from JSON by Moshi.
 */
package com.bellarix.exam.api.model.quiz.testpaper.offline

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Aws(
    @Json(name = "fields")
    val fields: Fields?,
    @Json(name = "url")
    val url: String?
)
