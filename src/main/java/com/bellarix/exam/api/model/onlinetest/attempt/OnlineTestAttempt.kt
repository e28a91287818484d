/*
 * Holds one test attempt summary: counts of correct, incorrect, unanswered and total questions,
 * plus test paper and category identifiers, with mixed snake_case and camelCase JSON keys mapped
 * through @Json. Every property except sections defaults to zero or an empty string when absent.
 */
package com.bellarix.exam.api.model.onlinetest.attempt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineTestAttempt(
	@Json(name="category_full_name")
	val categoryFullName: String = "",

	@Json(name="notAnswered")
	val notAnswered: Int = 0,

	@Json(name="noOfQuestions")
	val noOfQuestions: Int = 0,

	@Json(name="testPaperID")
	val testPaperID: Int = 0,

	@Json(name="correctAnswered")
	val correctAnswered: Int = 0,

	@Json(name="testPaperName")
	val testPaperName: String = "",

	@Json(name="incorrectAnswered")
	val incorrectAnswered: Int = 0,

	@Json(name="category")
	val category: Int = 0,

	@Json(name="sections")
	val sections: List<SectionsItem>?
)
