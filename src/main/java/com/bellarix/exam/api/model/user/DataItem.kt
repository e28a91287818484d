/*
 * Holds one JSON item with a subscription number, a category number and a title; any absent field
 * falls back to 0 or an empty string.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataItem(
    @Json(name = "subscription_id")
    val subscriptionId: Int = 0,
    @Json(name = "category_id")
    val categoryId: Int = 0,
    @Json(name = "title")
    val title: String = ""
)
