/*
 * Holds one test series entry with its id, names and its past, attempted and upcoming paper
 * groups. Moshi maps the snake_case JSON keys onto these properties.
 */
package com.bellarix.exam.api.model.testseries.testpaper.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestSeriesTestPaperList (

	@Json(name = "category_full_name") val categoryFullName : String = "",
	@Json(name = "past") val past : Past,
	@Json(name = "name") val name : String = "",
	@Json(name = "attempted") val attempted : Attempted,
	@Json(name = "id") val id : Int = 0,
	@Json(name = "upcoming") val upcoming : Upcoming
)
