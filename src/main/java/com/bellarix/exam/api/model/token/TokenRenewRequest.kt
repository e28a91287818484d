/*
 * Renewal request body: api_id and api_hash default to empty strings, and realm is required.
 */
package com.bellarix.exam.api.model.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRenewRequest(
    @Json(name = "token")
    val token: String?,
    @Json(name = "user_id")
    val userId: Int?,
    @Json(name = "api_id")
    val apiId: String? = "",
    @Json(name = "api_hash")
    val apiHash: String? = "",
    @Json(name = "realm")
    val realm: String
)
