/*
 * Request body carrying one coupon string, serialized under the JSON key coupon.
 */
package com.bellarix.exam.api.model.wallet.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletCouponRequest(
	@Json(name = "coupon")
	val coupon: String
)
