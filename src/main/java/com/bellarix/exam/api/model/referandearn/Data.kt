/*
 * Holds the four referral strings read from one JSON object; each maps to a snake_case key, and
 * none may be null.
 */
package com.bellarix.exam.api.model.referandearn

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "referral_code")
    val referralCode: String,
    @Json(name = "referral_invite_msg")
    val referralInviteMsg: String,
    @Json(name = "referral_share_image")
    val referralShareImage: String,
    @Json(name = "referral_share_msg")
    val referralShareMsg: String
)
