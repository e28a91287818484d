/*
 * Phone signup request body mapped to snake_case JSON keys; all fields but realm have defaults, so
 * only realm must be supplied.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneSignupRequest(
  @Json(name = "api_id") val apiId: String? = "",
  @Json(name = "email_login_enabled") val emailLoginEnabled: Boolean = false,
  @Json(name = "api_hash") val apiHash: String? = "",
  @Json(name = "phone_number") val phoneNumber: String = "",
  @Json(name = "realm") val realm: String,
)
