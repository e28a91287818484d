/*
 * Wraps the one subscription object found under the JSON key user_eligible_subscription.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionInfo(
  @Json(name = "user_eligible_subscription") val subscriptionInfo: SubscriptionDetails,
)
