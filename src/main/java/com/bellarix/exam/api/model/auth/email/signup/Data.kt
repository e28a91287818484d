/*
 * Maps five snake_case JSON keys to the email, expiry, referral flag, token and user id; every
 * field has a default, so JSON may omit any of them.
 */
package com.bellarix.exam.api.model.auth.email.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "email")
    val email: String = "",
    @Json(name = "expires_at")
    val expiresAt: Int = 0,
    @Json(name = "show_referral_screen")
    val showReferralScreen: Boolean = false,
    @Json(name = "token")
    val token: String = "",
    @Json(name = "user_id")
    val userId: Int = 0
)
