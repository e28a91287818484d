/*
 * Carries one coupon code to and from JSON, defaulting to an empty string when the key is absent.
 */
package com.bellarix.exam.api.model.subscription.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponCode(
@Json(name = "coupon_code")
val couponCode: String = ""
)
