/*
 * Holds a cleaned take-test paper, binding each property to its JSON key with @Json. sections is
 * the only nullable property, and timeTaken is the only one that can be reassigned after the
 * object is built.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This annotation makes Moshi generate an adapter class, so any non-null property that is absent
 * from the JSON fails parsing.
 */
@JsonClass(generateAdapter = true)
data class QuizTestPaperTakeTestCleaned(
    @Json(name = "accessCode") val accessCode: String,
    @Json(name = "attemptId") val attemptId: Int,
    @Json(name = "category_full_name") val categoryFullName: String,
    @Json(name = "category_id") val categoryId: Int,
    @Json(name = "correctAnswered") val correctAnswered: String,
    @Json(name = "noOfQuestions") val noOfQuestions: Int,
    @Json(name = "sections") val sections: List<SectionCleaned>?,
    @Json(name = "testDuration") val testDuration: Int,
    @Json(name = "testPaperID") val testPaperID: Int,
    @Json(name = "testPaperName") val testPaperName: String,
    @Json(name = "timeTaken") var timeTaken: Int,
    @Json(name = "userId") val userId: Int
)
