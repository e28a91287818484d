/*
 * Holds the email sign-up request body; each of its six string fields maps to a snake_case JSON
 * key and defaults to an empty string.
 */
package com.bellarix.exam.api.model.auth.email.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailSignupRequest(
    @Json(name = "api_id") val apiId: String = "",
    @Json(name = "password") val password: String = "",
    @Json(name = "api_hash") val apiHash: String = "",
    @Json(name = "email") val email: String = "",
    @Json(name = "confirm_password") val confirmPassword: String = "",
    @Json(name = "realm") val realm: String = ""
)
