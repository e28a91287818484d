/*
 * Wraps the sign-up reply, whose single required field is read from the data key.
 */
package com.bellarix.exam.api.model.auth.email.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailSignupResponse(
    @Json(name = "data") val data: Data
)
