/*
 * Holds the six string fields of a phone signup payload; each field missing from the JSON defaults
 * to an empty string when read by its adapter.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneSignup(
    @Json(name = "next_screen")
    val nextScreen: String = "",
    @Json(name = "phone_registered")
    val phoneRegistered: String = "",
    @Json(name = "phone_code_hash")
    val phoneCodeHash: String = "",
    @Json(name = "phone_number")
    val phoneNumber: String = "",
    @Json(name = "status")
    val status: String = "",
    @Json(name = "error")
    val error: String = "",
)
