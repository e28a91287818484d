/*
 * Resend-code response holding the phone code hash and status, each empty when its JSON key is
 * missing.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResendCodeResp(
  @Json(name = "phone_code_hash") val phoneCodeHash: String = "",
  @Json(name = "status") val status: String = "",
)
