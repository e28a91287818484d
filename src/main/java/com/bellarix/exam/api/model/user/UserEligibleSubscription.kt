/*
 * Moshi model for one eligible subscription entry: eight string fields and two integer fields
 * mapped from snake_case JSON keys, each defaulting to empty string or zero so that absent keys
 * fall back to those values.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserEligibleSubscription(
    @Json(name = "expiry_end_date")
    val expiryEndDate: String = "",
    @Json(name = "category_name")
    val categoryName: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "expiry_start_date")
    val expiryStartDate: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "expiry_display_value")
    val expiryDisplayValue: String = "",
    @Json(name = "category")
    val category: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "mobile_teaser")
    val mobileTeaser: String = "",
    @Json(name = "teaser")
    val teaser: String = ""
)
