package com.bellarix.exam.api.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Carries info on whether a coupon is valid and its discount.
@JsonClass(generateAdapter = true)
data class Coupon(
    @param:Json(name = "coupon")                 val coupon:               String  = "",
    @param:Json(name = "coupon_success_message") val couponSuccessMessage:  String  = "",
    @param:Json(name = "type")                   val type:                 String  = "",
    @param:Json(name = "is_coupon_valid")        val isCouponValid:        Boolean = false,
    @param:Json(name = "coupon_discount")        val couponDiscount:       Double  = 0.0,
    @param:Json(name = "coupon_error_message")   val couponErrorMessage:   String  = ""
)
