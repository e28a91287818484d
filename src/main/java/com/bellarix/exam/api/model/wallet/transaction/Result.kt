/*
 * One transaction record whose action, activity, amount and created_at fields are all required;
 * the timestamp stays a plain string.
 */
package com.bellarix.exam.api.model.wallet.transaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
	@Json(name = "action")
	val action: String,
	@Json(name = "activity")
	val activity: String,
	@Json(name = "amount")
	val amount: Int,
	@Json(name = "created_at")
	val createdAt: String
)
