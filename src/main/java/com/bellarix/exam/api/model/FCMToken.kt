/*
 * Payload pairing a token string with a source that has a fixed default.
 */
package com.bellarix.exam.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FCMToken(
  @Json(name = "source") val source: String = "Examin8",
  @Json(name = "token") val token: String
)
