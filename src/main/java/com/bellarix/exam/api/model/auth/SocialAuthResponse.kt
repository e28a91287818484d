package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Social Authentication Response
 * Wraps the auth data in a "data" key
 */
@JsonClass(generateAdapter = true)
data class SocialAuthResponse(
    @Json(name = "data") val data: Data
)
