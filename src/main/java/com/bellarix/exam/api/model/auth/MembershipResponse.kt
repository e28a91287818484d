/*
 * Holds the nullable list of Membership objects read from the membership key.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipResponse(
    @Json(name = "membership")
    val membership: List<Membership>?,
)
