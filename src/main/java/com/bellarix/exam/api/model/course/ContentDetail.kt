/*
 * Wraps course content: required data, plus a status defaulting to empty.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDetail(
    @Json(name = "data")
    val data: Data,
    @Json(name = "status")
    val status: String = ""
)
