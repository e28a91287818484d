/*
 * Holds a cart's amount rows and payment rows read from JSON, where either list may be missing.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartMeta(
    @param:Json(name = "amount_row") val amountRow: List<AmountRowItem>?,
    @param:Json(name = "payment_row") val paymentRow: List<PaymentRowItem>?
)
