/*
 * Describes a JSON object of user, error and token fields, mapped from snake_case keys. Every
 * property has a default, so a key absent from the JSON takes the value given here, such as
 * userType "Student" or expiresAt -1. Only status and showReferralScreen are non-null.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyOtpResponse(
    @Json(name = "user_class_category") val userClassCategory: String? = "-1",
    @Json(name = "user_type") val userType: String? = "Student",
    @Json(name = "user_id") val userId: String? = "-1",
    @Json(name = "last_name") val lastName: String? = "",
    @Json(name = "user_class") val userClass: String? = "",
    @Json(name = "error") val error: String? = "",
    @Json(name = "first_name") val firstName: String? = "",
    @Json(name = "email") val email: String? = "",
    @Json(name = "errors") val errors: String? = "",
    @Json(name = "show_referral_screen") val showReferralScreen: Boolean = false,
    @Json(name = "status") val status: String = "-1",
    @Json(name = "token") val token: String? = "",
    @field:Json(name = "expires_at") val expiresAt: Int? = -1
)
