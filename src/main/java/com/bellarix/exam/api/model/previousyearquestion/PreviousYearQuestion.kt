/*
 * Maps a JSON object with required category_full_name, category_id and category_name values and a
 * required nested data object read as Data.
 */
package com.bellarix.exam.api.model.previousyearquestion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreviousYearQuestion(
    @Json(name = "category_full_name")
    val categoryFullName: String,
    @Json(name = "category_id")
    val categoryId: Int,
    @Json(name = "category_name")
    val categoryName: String,
    @Json(name = "data")
    val data: Data
)
