/*
 * Wraps a Links object; it has no default, so Moshi requires the links key.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Meta(
  @Json(name = "links")
  val links: Links,
)
