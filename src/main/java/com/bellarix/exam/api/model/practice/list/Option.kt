/*
 * Holds one answer choice of a practice question: its numeric id and display text.
 */
package com.bellarix.exam.api.model.practice.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "id") val id: Int,
    @Json(name = "option") val option: String
)
