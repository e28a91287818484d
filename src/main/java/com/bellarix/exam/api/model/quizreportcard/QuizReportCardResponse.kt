/*
 * Holds a count, a current page name, nullable next and previous strings, an optional Result list
 * and a start count, read from snake_case JSON keys.
 */
package com.bellarix.exam.api.model.quizreportcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizReportCardResponse(
	@Json(name = "count") val count: Int,
	@Json(name = "current_page_name") val currentPageName: String,
	@Json(name = "next") val next: String?,
	@Json(name = "previous") val previous: String?,
	@Json(name = "results") val results: List<Result>?,
	@Json(name = "start_count") val startCount: Int
)
