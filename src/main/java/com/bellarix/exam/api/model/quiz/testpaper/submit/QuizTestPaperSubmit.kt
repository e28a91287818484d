package com.bellarix.exam.api.model.quiz.testpaper.submit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply to a test paper submission.
 */
@JsonClass(generateAdapter = true)
data class QuizTestPaperSubmit(
    @Json(name = "message")
    val message: String
)
