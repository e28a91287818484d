/*
 * Holds one course content entry's price, publish and payment flags, text and category; every
 * property has a default, so missing JSON keys still decode.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's Json names map snake_case keys onto these camelCase properties.
 */
@JsonClass(generateAdapter = true)
public data class ContentPaidItem(
  @Json(name = "price") public val price: Int = 0,
  @Json(name = "is_published") public val isPublished: Boolean = false,
  @Json(name = "description") public val description: String = "",
  @Json(name = "user_paid") public val userPaid: Boolean = false,
  @Json(name = "id") public val id: Int = 0,
  @Json(name = "is_paid") public val isPaid: Boolean = false,
  @Json(name = "title") public val title: String = "",
  @Json(name = "category") public val category: Int = 0
)
