/*
 * Holds one question of a test paper result with its options and attempt flags; every property
 * except options has a default that is used when its key is absent.
 */
package com.bellarix.exam.api.model.testseries.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionsItem(

	@Json(name="timeTaken")
	val timeTaken: Int = 0,

	@Json(name="question")
	val question: String = "",

	@Json(name="options")
	val options: List<OptionsItem>?,

	@Json(name="has_attempted")
	val hasAttempted: Boolean = false,

	@Json(name="explanation")
	val explanation: String = "",

	@Json(name="question_id")
	val questionId: Int = 0,

	@Json(name="is_correct_answered")
	val isCorrectAnswered: Boolean = false
)
