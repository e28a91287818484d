/*
 * Holds the phone code hash, phone number and entered code under snake_case JSON keys. Each has a
 * default, so any of them may be left out.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyOtpRequest(
    @Json(name = "phone_code_hash") val phoneCodeHash: String = "",
    @Json(name = "phone_number") val phoneNumber: String = "",
    @Json(name = "phone_code") val phoneCode: String = "",
)
