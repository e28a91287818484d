/*
 * Describes a subscription detail response: optional class, category and active-subscription
 * lists, required subscription data, and selected ids, with Moshi generating the adapter.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The two selected ids fall back to 0 when absent, and subscriptionData is the only non-nullable
 * property without a default.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionDetail(
  @Json(name = "classes_list")
  val classesList: List<ClassesListItem>?,
  @Json(name = "top_level_categories")
  val topLevelCategories: List<TopLevelCategoriesItem>?,
  @Json(name = "subscription_data")
  val subscriptionData: SubscriptionData,
  @Json(name = "selected_top_level_category_id")
  val selectedTopLevelCategoryId: Int = 0,
  @Json(name = "selected_class_id")
  val selectedClassId: Int = 0,
  @Json(name = "user_active_subscription")
  val userActiveSubscription: List<UserActiveSubscriptionItem>?
)
