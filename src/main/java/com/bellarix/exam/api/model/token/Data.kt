/*
 * Holds a token string and its expires_at integer, read from JSON through Moshi.
 */
package com.bellarix.exam.api.model.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "expires_at")
    val expiresAt: Int,
    @Json(name = "token")
    val token: String
)
