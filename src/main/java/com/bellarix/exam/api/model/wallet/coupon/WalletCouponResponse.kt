/*
 * Response body holding a required list of strings under the JSON key data.
 */
package com.bellarix.exam.api.model.wallet.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletCouponResponse(
	@Json(name = "data")
	val data: List<String>
)
