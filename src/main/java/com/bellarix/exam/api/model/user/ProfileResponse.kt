package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The signed-in user's profile; delete_message comes with the profile for the delete-account row.
 */
@JsonClass(generateAdapter = true)
data class ProfileResponse(
    @Json(name = "last_name")
    val lastName: String = "",
    @Json(name = "first_name")
    val firstName: String = "",
    @Json(name = "delete_message")
    val deleteMessage: String = ""
)
