/*
 * Data class mapping five snake_case JSON keys to properties. Moshi pairs it with the adapter
 * named after it, and only selectedMrqOptionsIds is non-nullable.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestPaperQuestionAttemptCleaned(

    @Json(name="user_answer")
    val userAnswer: Any?,

    @Json(name="selected_option_id")
    val selectedOptionId: Int?,

    @Json(name="selected_mrq_options_ids")
    val selectedMrqOptionsIds: List<Int>,

    @Json(name="question_id")
    val questionId: Int?,

    @Json(name="time_taken")
    val timeTaken: String?
)
