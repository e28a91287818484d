/*
 * Holds one QuizTestPaperTakeTest read from the required JSON key mData.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizTestPaperResumeTestData(
    @Json(name = "mData")
    val mData: QuizTestPaperTakeTest
)
