/*
 * Describes one question of a test-paper result as Moshi decodes it from JSON: its text, images,
 * options, solutions, marks, time taken and answer status. Some status flags, such as
 * isCorrectAnswered and markedReview, are Strings, while is_partially_correct and isIgnored are
 * nullable Booleans, so each must be read in its own type.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fails with JsonDataException when a non-null property such as question
 * or questionID is missing or null, while nullable ones like options or marksObtained decode to
 * null. The property questionBaseType is read from the JSON key questionTypeBase.
 */
@JsonClass(generateAdapter = true)
data class Question(
    @Json(name = "alternate_solutions")
    val alternateSolutions: List<AlternateSolution>?,
    @Json(name = "attemptedQuestion")
    val attemptedQuestion: String,
    @Json(name = "reviewLaterQuestion")
    val reviewLaterQuestion: String?,
    @Json(name = "is_partially_correct")
    val is_partially_correct: Boolean?,
    @Json(name = "isIgnored")
    val isIgnored: Boolean?,
    @Json(name = "commonQuestion")
    val commonQuestion: String,
    @Json(name = "commonQuestionID")
    val commonQuestionID: String,
    @Json(name = "explanation")
    val explanation: String?,
    @Json(name = "hasCommonQuestion")
    val hasCommonQuestion: String,
    @Json(name = "hasNegativeMarks")
    val hasNegativeMarks: String,
    @Json(name = "img2_tmp_access_url")
    val img2TmpAccessUrl: String,
    @Json(name = "img_tmp_access_url")
    val imgTmpAccessUrl: String,
    @Json(name = "isCorrectAnswered")
    val isCorrectAnswered: String,
    @Json(name = "markedReview")
    val markedReview: String,
    @Json(name = "marksObtained")
    val marksObtained: Double?,
    @Json(name = "negativeMark")
    val negativeMark: String,
    @Json(name = "options")
    val options: List<Option>?,
    @Json(name = "question")
    val question: String,
    @Json(name = "questionID")
    val questionID: Int,
    @Json(name = "questionLabel")
    val questionLabel: String,
    @Json(name = "questionMark")
    val questionMark: Double,
    @Json(name = "questionType")
    val questionType: Int,
    @Json(name = "questionTypeBase")
    val questionBaseType: Int?,
    @Json(name = "solutions")
    val solutions: List<Solution>?,
    @Json(name = "timeTaken")
    val timeTaken: Int,
)
