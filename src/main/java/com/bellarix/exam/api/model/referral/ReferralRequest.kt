/*
 * Request body holding one referrer code, which has a declared default.
 */
package com.bellarix.exam.api.model.referral

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralRequest(
    @Json(name = "referrer_code")
    val referrerCode: String=""
)
