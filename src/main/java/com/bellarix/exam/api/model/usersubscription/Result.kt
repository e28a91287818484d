/*
 * Holds one subscription entry as JSON. Each property maps to a snake_case key through @Json, and
 * every field is non-null, so a missing or null key fails parsing.
 */
package com.bellarix.exam.api.model.usersubscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "expires_at")
    val expiresAt: String,
    @Json(name = "has_receipt")
    val hasReceipt: Boolean,
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "order_id")
    val orderId: String,
    @Json(name = "subscribed_subjects")
    val subscribedSubjects: String
)
