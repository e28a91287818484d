/*
 * Holds a user's id, token, expiry time, optional class fields, email, names, user type and two
 * flags, each bound to a snake_case JSON key that DataJsonAdapter reads and writes.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only userClass and userClassCategory accept null, and only isSignup has a default, so a payload
 * may leave out is_signup.
 */
@JsonClass(generateAdapter = true)
data class Data(
    @field:Json(name = "user_id") val userId: Int,
    @field:Json(name = "token") val token: String,
    @field:Json(name = "expires_at") val expiresAt: Int,
    @field:Json(name = "user_class") val userClass: String?,       // Optional
    @field:Json(name = "user_class_category") val userClassCategory: Int?,
    @field:Json(name = "email") val email: String,
    @field:Json(name = "first_name") val firstName: String,
    @field:Json(name = "last_name") val lastName: String,
    @field:Json(name = "user_type") val userType: String,
    @Json(name = "is_signup") val isSignup: Boolean = false,
    @field:Json(name = "show_referral_screen") val showReferralScreen: Boolean
)
