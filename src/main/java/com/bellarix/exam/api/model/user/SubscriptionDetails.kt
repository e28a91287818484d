/*
 * Holds one subscription record read from JSON: ten String properties, each mapped by @Json to a
 * key with the same spelling.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null with no default, so the adapter Moshi builds for this class rejects
 * any payload that lacks a key.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionDetails(
    @Json(name = "id") val id: String,
    @Json(name = "category") val category: String,
    @Json(name = "category_name") val category_name: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "expiry_start_date") val expiry_start_date: String,
    @Json(name = "expiry_end_date") val expiry_end_date: String,
    @Json(name = "expiry_display_value") val expiry_display_value: String,
    @Json(name = "teaser") val teaser: String,
    @Json(name = "mobile_teaser") val mobile_teaser: String,

)
