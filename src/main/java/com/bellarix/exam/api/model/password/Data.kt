/*
 * Holds the token and its integer expires_at value from a password-change response.
 */
package com.bellarix.exam.api.model.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "expires_at")
    val expiresAt: Int,
    @Json(name = "token")
    val token: String
)
