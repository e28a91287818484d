/*
 * Holds one active subscription's ids and title; each field falls back to zero or an empty string
 * when absent.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserActiveSubscriptionItem(
  @Json(name = "subscription_id")
  public val subscriptionId: Int = 0,
  @Json(name = "category_id")
  public val categoryId: Int = 0,
  @Json(name = "title")
  public val title: String = "",
)
