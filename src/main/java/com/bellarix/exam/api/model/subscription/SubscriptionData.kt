/*
 * Holds one subscription plan decoded from JSON by Moshi, mapping snake_case keys onto camelCase
 * properties; it carries pricing, expiry date strings, subject limits and nested subject,
 * active-subscription and info objects.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter falls back to the declared defaults when a key is absent; the two lists
 * are nullable and have no default, while info has no default and must be present in the payload.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionData(

	@Json(name="max_subject_in_subscription")
	val maxSubjectInSubscription: Int = 0,

	@Json(name="expiry_end_date")
	val expiryEndDate: String = "",

	@Json(name="category_name")
	val categoryName: String = "",

	@Json(name="subjects")
	val subjects: List<SubjectsItem>?,

	@Json(name="description")
	val description: String = "",

	@Json(name="has_subscribed")
	val hasSubscribed: Boolean = false,

	@Json(name="expiry_start_date")
	val expiryStartDate: String = "",

	@Json(name="expiry_display_value")
	val expiryDisplayValue: String = "",

	@Json(name="title")
	val title: String = "",

	@Json(name="additional_per_subject_price")
	val additionalPerSubjectPrice: Int = 0,

	@Json(name="discounted_price")
	val discountedPrice: Int = 0,

	@Json(name="active_subscriptions")
	val activeSubscriptions: List<ActiveSubscriptionsItem>?,

	@Json(name="subject_selection_msg")
	val subjectSelectionMsg: String = "",

	@Json(name="price")
	val price: Int = 0,

	@Json(name="id")
	val id: Int = 0,

	@Json(name="category")
	val category: Int = 0,

	@Json(name="mobile_teaser")
	val mobileTeaser: String = "",

	@Json(name="info")
	val info: Info,

	@Json(name="teaser")
	val teaser: String = ""
)
