/*
 * Holds the result of one quiz test paper as decoded from JSON, with the paper's identity, answer
 * counts, marks, timing, optional sections and error types, and the optional user info.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizTestPaperResult (
	@Json(name = "category_full_name") val categoryFullName : String,
    @Json(name = "category_id") val categoryId : Int,
    @Json(name = "correctAnswered") val correctAnswered : Int,
    @Json(name = "incorrectAnswered") val incorrectAnswered : Int,
    @Json(name = "marksObtained") val marksObtained : Double,
    @Json(name = "noOfQuestions") val noOfQuestions : Int,
    @Json(name = "notAnswered") val notAnswered : Int,
	@Json(name = "notEvaluated") val notEvaluated : Int,
    @Json(name = "questionErrorTypes") val questionErrorTypes : List<QuestionErrorType>?,
    @Json(name = "score") val score : Double,
    @Json(name = "sections") val sections : List<Section>?,
    @Json(name = "testDuration") val testDuration : Int,
    @Json(name = "testPaperID") val testPaperID : Int,
    @Json(name = "testPaperInstruction") val testPaperInstruction : String,
    @Json(name = "testPaperName") val testPaperName : String,
    @Json(name = "testPaperType") val testPaperType : Int,
    @Json(name = "questionTypesBase") val questionTypesBase : Any?,
    @Json(name = "timeTaken") val timeTaken : Int,
    @Json(name = "totalMarks") val totalMarks : Double,
	@Json(name = "user_info") val userInfo: UserInfo?,
    @Json(name = "has_opt_sec_q") val hasOptSecQ: Boolean
)
