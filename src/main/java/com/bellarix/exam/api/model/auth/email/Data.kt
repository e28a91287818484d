/*
 * Holds user identity, user class, expiry and token fields under snake_case JSON keys, and
 * DataJsonAdapter reads and writes it.
 */
package com.bellarix.exam.api.model.auth.email

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults apply only to absent keys; an explicit JSON null in a nullable field stays null.
 */
@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "user_type")
    val userType: String? = "",
    @Json(name = "expires_at")
    val expiresAt: Int = 0,
    @Json(name = "user_class_category")
    val userClassCategory: Int? = -1,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "last_name")
    val lastName: String? = "",
    @Json(name = "user_class")
    val userClass: String? = "",
    @Json(name = "first_name")
    val firstName: String? = "",
    @Json(name = "email")
    val email: String = "",
    @Json(name = "show_referral_screen")
    val showReferralScreen: Boolean = false,
    @Json(name = "token")
    val token: String = "",
)
