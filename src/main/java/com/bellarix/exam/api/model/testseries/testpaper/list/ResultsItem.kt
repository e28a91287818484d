/*
 * Holds one entry of a results list, mapping snake_case JSON keys to properties. Every property
 * has a default, so a key missing from the JSON becomes false, an empty string or 0. The validity
 * dates are kept as unparsed strings.
 */
package com.bellarix.exam.api.model.testseries.testpaper.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultsItem(

	@Json(name = "can_take_test")
	val canTakeTest: Boolean = false,

	@Json(name = "can_show_result")
	val canShowResult: Boolean = false,

	@Json(name = "instruction")
	val instruction: String = "",

	@Json(name = "is_published")
	val isPublished: Boolean = false,

	@Json(name = "name")
	val name: String = "",

	@Json(name = "has_attempted")
	val hasAttempted: Boolean = false,

	@Json(name = "id")
	val id: Int = 0,

	@Json(name = "validity_start_date")
	val validityStartDate: String = "",

	@Json(name = "validity_end_date")
	val validityEndDate: String = ""
)
