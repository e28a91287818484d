/*
 * Models a login response whose single required field holds a Data value.
 */
package com.bellarix.exam.api.model.auth.email

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginWithEmailResponse(
    @Json(name = "data") val data: Data
)
