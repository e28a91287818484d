/*
 * Models a receipt from JSON. The order id, date added and status must be non-null strings, while
 * the buyer details, email, phone number, item list and amount rows may be null.
 */
package com.bellarix.exam.api.model.subscription.receipt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Receipt(
@Json(name = "amount_row")
val amountRow: List<AmountRow>?,
@Json(name = "buyer_address")
val buyerAddress: String?,
@Json(name = "buyer_name")
val buyerName: String?,
@Json(name = "date_added")
val dateAdded: String,
@Json(name = "email")
val email: String?,
@Json(name = "items")
val items: List<Item>?,
@Json(name = "order_id")
val orderId: String,
@Json(name = "phone_number")
val phoneNumber: String?,
@Json(name = "status")
val status: String
)
