/*
 * Holds one video resource decoded from JSON, where each non-null property maps to the snake_case
 * key given in its @Json annotation.
 */
package com.bellarix.exam.api.model.resources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
  @Json(name = "batches")
  val batches: List<Int>,
  @Json(name = "created_at")
  val createdAt: String,
  @Json(name = "id")
  val id: Int,
  @Json(name = "modified_at")
  val modifiedAt: String,
  @Json(name = "title")
  val title: String,
  @Json(name = "youtube_id")
  val youtubeId: String
)
