/*
 * Holds one page of a user's quiz attempts as it appears in JSON: a total count, the page name,
 * optional next and previous strings, an optional results list, a start count and the user id.
 */
package com.bellarix.exam.api.model.quiz.attempts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizAttemptByIdList(
    @Json(name="count")
    val count: Int,
    @Json(name="current_page_name")
    val currentPageName: String,
    @Json(name="next")
    val next: String?,
    @Json(name="previous")
    val previous: String?,
    @Json(name="results")
    val results: List<Result>?,
    @Json(name="start_count")
    val startCount: Int,
    @Json(name="user_id")
    val userId: Int
)
