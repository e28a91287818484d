package com.bellarix.exam.api.model.quiz.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of a test paper tab (upcoming, past or attempted); next is the url of the following
 * page, or null on the last one.
 */
@JsonClass(generateAdapter = true)
data class QuizListTabWise(
    @Json(name = "name")
    val name: String?,
    @Json(name = "next")
    val next: String?,
    @Json(name = "results")
    val results: List<Result>?
)
