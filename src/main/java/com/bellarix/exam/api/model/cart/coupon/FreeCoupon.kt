/*
 * Holds the coupon and description strings, both empty when the JSON omits them.
 */
package com.bellarix.exam.api.model.cart.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreeCoupon(
    @Json(name = "coupon") val coupon: String = "",
    @Json(name = "description") val description: String = "",
)
