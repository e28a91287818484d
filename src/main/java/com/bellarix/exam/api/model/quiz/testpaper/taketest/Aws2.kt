/*
 * Has the same JSON keys and types as Aws, so both accept identical objects; fields and url may be
 * null.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Aws2(
    @Json(name = "fields")
    val fields: Fields?,
    @Json(name = "url")
    val url: String?
)
