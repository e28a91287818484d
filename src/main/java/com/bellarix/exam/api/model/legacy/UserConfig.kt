/*
 * Holds a user's session and profile fields read from JSON; token and isLoggedIn must be present
 * and non-null, while every other field may be null or absent.
 */
package com.bellarix.exam.api.model.legacy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserConfig(
    @Json(name = "email") val email: String?,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "is_logged_in") val isLoggedIn: Boolean,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "token") val token: String,
    @Json(name = "token_date") val tokenDate: String?,
    @Json(name = "user_class") val userClass: String?,
    @Json(name = "user_class_category") val userClassCategory: Int?,
    @Json(name = "user_id") val userId: Int?,
    @Json(name = "user_type") val userType: String?
)
