/*
 * Holds one practice question with its id, prompt text and answer options, mapped from JSON keys
 * by Moshi.
 */
package com.bellarix.exam.api.model.practice.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "id") val id: Int,
    @Json(name = "options") val options: List<com.bellarix.exam.api.model.practice.list.Option>,
    @Json(name = "question") val question: String
)
