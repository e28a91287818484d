package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Social Authentication Request
 */
@JsonClass(generateAdapter = true)
data class SocialAuthRequest(
    @Json(name = "token") val accessToken: String,
    @Json(name = "JwtToken") val jwtToken: String,
    @Json(name = "provider") val provider: String,
    @Json(name = "realm") val realm: String,
    @Json(name = "platform") val platform: String = "android"
)
