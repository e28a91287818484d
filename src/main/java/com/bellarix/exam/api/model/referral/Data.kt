/*
 * Carries an optional id; a missing or null value stays null.
 */
package com.bellarix.exam.api.model.referral

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "id")
    val id: String?
)
