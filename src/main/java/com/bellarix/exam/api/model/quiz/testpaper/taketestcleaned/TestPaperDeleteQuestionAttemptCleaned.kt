/*
 * Data class mapping the JSON key question_id to a nullable Int.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestPaperDeleteQuestionAttemptCleaned(
    @Json(name = "question_id") val questionId: Int?
)
