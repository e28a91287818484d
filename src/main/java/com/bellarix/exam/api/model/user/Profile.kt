package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Profile fields the user completes or edits.
 */
@JsonClass(generateAdapter = true)
data class Profile(
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "user_type")
    val userType: String,
    @Json(name = "last_name")
    val lastName: String
)
