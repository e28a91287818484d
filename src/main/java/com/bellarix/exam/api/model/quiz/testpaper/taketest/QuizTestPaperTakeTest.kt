/*
 * Describes one test paper attempt as JSON, using the names in the @Json annotations, some of them
 * snake_case. Every field must be present and non-null except questionErrorTypes, sections and
 * questionTypesBase. Because questionTypesBase is typed Any?, its shape is left to Moshi's untyped
 * decoding.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * timeTaken is the only var, so it can be changed after parsing while the other fields stay fixed.
 */
@JsonClass(generateAdapter = true)
data class QuizTestPaperTakeTest(
    @Json(name = "accessCode")
    val accessCode: String,
    @Json(name = "attemptId")
    val attemptId: Int,
    @Json(name = "category_full_name")
    val categoryFullName: String,
    @Json(name = "category_id")
    val categoryId: Int,
    @Json(name = "correctAnswered")
    val correctAnswered: String,
    @Json(name = "hasOptSecQues")
    val hasOptSecQues: Boolean,
    @Json(name = "header_text")
    val headerText: String,
    @Json(name = "noOfQuestions")
    val noOfQuestions: Int,
    @Json(name = "questionErrorTypes")
    val questionErrorTypes: List<QuestionErrorType>?,
    @Json(name = "sections")
    val sections: List<Section>?,
    @Json(name = "testDuration")
    val testDuration: Int,
    @Json(name = "testPaperID")
    val testPaperID: Int,
    @Json(name = "testPaperInstruction")
    val testPaperInstruction: String,
    @Json(name = "show_result_immediately")
    val showResultImmediately: Boolean,
    @Json(name = "testPaperName")
    val testPaperName: String,
    @Json(name = "questionTypesBase")
    val questionTypesBase: Any?,
    @Json(name = "timeTaken")
    var timeTaken: Int,
    @Json(name = "userId")
    val userId: Int
)
