/*
 * Resend-code request body in snake_case JSON; every field defaults to an empty string when its
 * key is absent.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResendCodeRequest(
  @Json(name = "api_id") val apiId: String = "",
  @Json(name = "api_hash") val apiHash: String = "",
  @Json(name = "phone_number") val phoneNumber: String = "",
)
