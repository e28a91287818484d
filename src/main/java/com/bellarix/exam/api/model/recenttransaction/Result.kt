/*
 * Describes one order within a transaction page: its amount, creation time, order id and status as
 * strings, plus an untyped list of items.
 */
package com.bellarix.exam.api.model.recenttransaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "amount_to_be_paid")
    val amountToBePaid: String,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "items")
    val items: List<Any>,
    @Json(name = "order_id")
    val orderId: String,
    @Json(name = "order_status")
    val orderStatus: String
)
