/*
 * Carries the old password, the new password, its confirmation and a realm string, each mapped to
 * a snake_case JSON key.
 */
package com.bellarix.exam.api.model.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequest(
    @Json(name = "confirm_password")
    val confirmPassword: String,
    @Json(name = "old_password")
    val oldPassword: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "realm")
    val realm: String
)
