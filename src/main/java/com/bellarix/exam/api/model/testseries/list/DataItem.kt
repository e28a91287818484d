/*
 * Holds one test series entry; every property has a default, so it can be built from partial JSON.
 */
package com.bellarix.exam.api.model.testseries.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataItem(
    @Json(name = "is_published")
    val isPublished: Boolean = false,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "id")
    val id: Int = 0
)
