/*
 * Carries api_id, password, api_hash, email and realm as JSON string fields, and each defaults to
 * an empty string when its key is absent.
 */
package com.bellarix.exam.api.model.auth.email

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginWithEmailRequest(
    @Json(name = "api_id")
    val apiId: String = "",
    @Json(name = "password")
    val password: String = "",
    @Json(name = "api_hash")
    val apiHash: String = "",
    @Json(name = "email")
    val email: String = "",
    @Json(name = "realm")
    val realm: String = "",
)
