/*
 * Request body holding one required, non-null order_id string for JSON.
 */
package com.bellarix.exam.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderVerificationRequest(

	@Json(name = "order_id")
	val orderId: String
)
