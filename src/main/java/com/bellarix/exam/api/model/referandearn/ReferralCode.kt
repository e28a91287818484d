/*
 * Wraps the referral Data under a single required "data" key.
 */
package com.bellarix.exam.api.model.referandearn

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralCode(
    @Json(name = "data")
    val data: Data
)
