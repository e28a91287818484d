/*
 * Describes one subject entry in subscription JSON, with Moshi generating its adapter; every field
 * except stats falls back to a default when its key is absent.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubjectsItem(
    @Json(name = "stats") val stats: List<StatsItem>?,
    @Json(name = "is_selected") val isSelected: Boolean = false,
    @Json(name = "name") val name: String = "",
    @Json(name = "has_subscribed") val hasSubscribed: Boolean = false,
    @Json(name = "is_paid_item") val isPaidItem: Boolean = false,
    @Json(name = "id") val id: Int = 0
)
