/*
 * Immutable Moshi model for one video entry, where each property defaults to zero or empty text
 * when its key is absent.
 */
package com.bellarix.exam.api.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideosItem(
    @Json(name = "duration")
    val duration: Int = 0,
    @Json(name = "weight")
    val weight: Int = 0,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "youtube_id")
    val youtubeId: String = ""
)
