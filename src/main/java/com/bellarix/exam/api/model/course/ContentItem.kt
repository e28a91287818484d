/*
 * Describes one course content entry. Every property has a default, so the generated adapter
 * accepts a JSON object missing any or all of these keys.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentItem(
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "is_published")
    val isPublished: Boolean = false,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "user_paid")
    val userPaid: Boolean = false,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "is_paid")
    val isPaid: Boolean = false,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "category")
    val category: Int = 0
)
