/*
 * Moshi model for a response holding a message string, which defaults to empty, and a nullable
 * list of DataItem entries.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserActiveSubscriptions(
    @Json(name = "msg")
    val msg: String = "",
    @Json(name = "data")
    val data: List<DataItem>?
)
