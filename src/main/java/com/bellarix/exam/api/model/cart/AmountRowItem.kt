/*
 * Holds one labelled amount row from cart JSON; each field has a default used when its key is
 * absent.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmountRowItem(
    @Json(name = "amount")
    val amount: Double = 0.0,
    @Json(name = "label")
    val label: String = "",
    @Json(name = "type")
    val type: String = ""
)
