/*
 * Wraps a nullable list of ResultsItem entries read from the JSON key results.
 */
package com.bellarix.exam.api.model.testseries.testpaper.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attempted(

	@Json(name = "results")
	val results: List<ResultsItem>?
)
