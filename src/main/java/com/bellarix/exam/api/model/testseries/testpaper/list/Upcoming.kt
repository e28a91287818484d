/*
 * Wraps the upcoming papers list, which stays null when the JSON omits it or sends null.
 */
package com.bellarix.exam.api.model.testseries.testpaper.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Upcoming (

	@Json(name = "results") val results : List<ResultsItem>?
)
