/*
 * Holds one top-level category's label and id, each defaulting when absent, and prints as its
 * label alone.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TopLevelCategoriesItem(
  @Json(name = "text")
  public val text: String = "",
  @Json(name = "id")
  public val id: Int = 0,
) {
  public override fun toString(): String = text
}
