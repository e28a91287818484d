/*
 * Response wrapper whose "data" object may be absent or null.
 */
package com.bellarix.exam.api.model.referral

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralResponse(
    @Json(name = "data")
    val data: Data?
)
