/*
 * One labelled, typed amount line for a receipt; all three JSON keys are required.
 */
package com.bellarix.exam.api.model.subscription.receipt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmountRow(
@Json(name = "amount")
val amount: Double,
@Json(name = "label")
val label: String,
@Json(name = "type")
val type: String
)
