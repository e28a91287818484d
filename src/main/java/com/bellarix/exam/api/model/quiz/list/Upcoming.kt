package com.bellarix.exam.api.model.quiz.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Upcoming
 * This file contains the object class for Upcoming Result List response.
 * If new fields are introduced to Upcoming Result JSON, it must be reflected here too for parsing.
 */
@JsonClass(generateAdapter = true)
data class Upcoming(
    @Json(name = "results")
    val results: List<Result>?
)
