/*
 * Holds one category of practice questions, with its id, short and full names, and the list of
 * Data questions, as read from JSON.
 */
package com.bellarix.exam.api.model.practice.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PracticeQuestions(
    @Json(name = "category_full_name") val categoryFullName: String,
    @Json(name = "category_id") val categoryId: Int,
    @Json(name = "category_name") val categoryName: String,
    @Json(name = "data") val data: List<com.bellarix.exam.api.model.practice.list.Data>
)
