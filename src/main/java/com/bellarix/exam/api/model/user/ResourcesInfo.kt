/*
 * Holds one resource entry decoded from JSON by Moshi, with feature flags, logos, identifiers and
 * nested category, practice and children data; each property reads the JSON key named in its Json
 * annotation.
 */
package com.bellarix.exam.api.model.user

import com.bellarix.exam.api.model.course.Practice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. Every property is non-null and has no default, so a
 * JSON object that lacks any key, or holds null for one, fails to parse instead of giving partial
 * data. Empty category or children arrays parse as empty lists.
 */
@JsonClass(generateAdapter = true)
data class ResourcesInfo(
	@Json(name = "category")
	val category: List<ResourcesCategory>,
	@Json(name = "practice")
	val practice: Practice,
	@Json(name = "name")
	val name: String,
	@Json(name = "has_subscription")
	val has_subscription: Boolean,
	@Json(name = "show_test_series")
	val show_test_series: Boolean,
	@Json(name = "mobile_logo")
	val mobile_logo: String,
	@Json(name = "is_chapter")
	val is_chapter: Boolean,
	@Json(name = "has_video")
	val has_video: Boolean,
	@Json(name = "is_subscription_available")
	val is_subscription_available: Boolean,
	@Json(name = "has_onlinetest")
	val has_onlinetest: Boolean,
	@Json(name = "parent_id")
	val parent_id: String,
	@Json(name = "has_test_series")
	val has_test_series: Boolean,
	@Json(name = "full_name")
	val full_name: String,
	@Json(name = "has_previous_year_questions")
	val has_previous_year_questions: Boolean,
	@Json(name = "children")
	val children: List<Children>,
	@Json(name = "is_subject")
	val is_subject: Boolean,
	@Json(name = "web_logo")
	val web_logo: String,
	@Json(name = "id")
	val id: Int,
	@Json(name = "has_practice")
	val has_practice: Boolean
)
