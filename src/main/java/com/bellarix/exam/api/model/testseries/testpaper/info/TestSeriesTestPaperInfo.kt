/*
 * Holds a test paper's details parsed from snake_case JSON keys; every property has a default, so
 * any key may be absent, and @JsonClass asks Moshi to generate its adapter.
 */
package com.bellarix.exam.api.model.testseries.testpaper.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestSeriesTestPaperInfo(
    @Json(name = "can_show_result") val canShowResult: Boolean = false,
    @Json(name = "instruction") val instruction: String = "",
    @Json(name = "is_published") val isPublished: Boolean = false,
    @Json(name = "name") val name: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "validity_start_date") val validityStartDate: String = "",
    @Json(name = "validity_end_date") val validityEndDate: String = ""
)
