/*
 * Holds five string fields of a message that Moshi maps from snake_case JSON keys; each has a
 * default, so an absent key yields an empty string.
 */
package com.bellarix.exam.api.model.contact_us.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name="sent_at")
    val sentAt: String = "",
    @Json(name="msg_from")
    val msgFrom: String = "",
    @Json(name="read_at")
    val readAt: String? = "",
    @Json(name="msg_to")
    val msgTo: String = "",
    @Json(name="content")
    val content: String = ""
)
