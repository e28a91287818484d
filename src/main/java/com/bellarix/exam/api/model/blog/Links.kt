/*
 * Holds the link strings of a blog entry, read by a Moshi-generated adapter that maps hyphenated
 * JSON keys such as version-history.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent key leaves its field as an empty string.
 */
@JsonClass(generateAdapter = true)
public data class Links(
  @Json(name = "replies")
  val replies: String = "",
  @Json(name = "version-history")
  val versionHistory: String = "",
  @Json(name = "author")
  val author: String = "",
  @Json(name = "self")
  val self: String = "",
  @Json(name = "collection")
  val collection: String = "",
)
