/*
 * Order payload read from JSON; all three properties are required and non-null, with no defaults.
 */
package com.bellarix.exam.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderIdResponse(

	@Json(name = "amount_to_be_paid")
	val amountToBePaid: Double,

	@Json(name = "txn_id")
	val txnId: String,

	@Json(name = "user_id")
	val userId: Int
)
