/*
 * Describes a category and its test series entries; data has no default and may be null, while the
 * other properties fall back to defaults.
 */
package com.bellarix.exam.api.model.testseries.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestSeriesList(
    @Json(name = "category_full_name")
    val categoryFullName: String = "",
    @Json(name = "category_name")
    val categoryName: String = "",
    @Json(name = "data")
    val data: List<DataItem>?,
    @Json(name = "category_id")
    val categoryId: Int = 0
)
