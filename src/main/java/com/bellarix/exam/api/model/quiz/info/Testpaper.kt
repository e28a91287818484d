/*
 * Holds the nested testpaper object of a quiz info reply; all six properties are required and
 * non-null, with both datetime values kept as plain strings.
 */
package com.bellarix.exam.api.model.quiz.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Testpaper(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "expiry_end_datetime")
    val expiryEndDatetime: String,
    @Json(name = "expiry_start_datetime")
    val expiryStartDatetime: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "time_allowed")
    val timeAllowed: Int
)
