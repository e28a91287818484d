/*
 * Holds a payment row's amount, label and type, which fall back to 0.0 or empty strings when the
 * JSON omits them.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRowItem(
    @Json(name = "amount") val amount: Double = 0.0,
    @Json(name = "label") val label: String = "",
    @Json(name = "type") val type: String = "",
)
