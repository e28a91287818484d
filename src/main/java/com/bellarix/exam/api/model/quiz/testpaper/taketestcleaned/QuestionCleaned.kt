/*
 * Holds one test-paper question parsed from JSON by Moshi, each property bound to its JSON key;
 * nested lists carry its options, solutions and alternate solutions.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, so a missing non-null key fails parsing, while the three lists and
 * reviewLaterQuestion may be absent or null; attemptedQuestion, reviewLaterQuestion and timeTaken
 * are var and can change after parsing, and most flags stay strings.
 */
@JsonClass(generateAdapter = true)
data class QuestionCleaned(
    @Json(name = "alternate_solutions")
    val alternateSolutions: List<AlternateSolutionCleaned>?,
    @Json(name = "attemptedQuestion")
    var attemptedQuestion: String,
    @Json(name = "reviewLaterQuestion")
    var reviewLaterQuestion: String?,
    @Json(name = "commonQuestion")
    val commonQuestion: String,
    @Json(name = "commonQuestionID")
    val commonQuestionID: String,
    @Json(name = "hasCommonQuestion")
    val hasCommonQuestion: String,
    @Json(name = "hasNegativeMarks")
    val hasNegativeMarks: String,
    @Json(name = "img2_exists")
    val img2Exists: Boolean,
    @Json(name = "img_exists")
    val imgExists: Boolean,
    @Json(name = "isCorrectAnswered")
    val isCorrectAnswered: String,
    @Json(name = "markedReview")
    val markedReview: String,
    @Json(name = "negativeMark")
    val negativeMark: String,
    @Json(name = "options")
    val options: List<OptionCleaned>?,
    @Json(name = "questionID")
    val questionID: Int,
    @Json(name = "questionLabel")
    val questionLabel: String,
    @Json(name = "questionMark")
    val questionMark: Double,
    @Json(name = "questionType")
    val questionType: Int,
    @Json(name = "solutions")
    val solutions: List<SolutionCleanded>?
    ,
    @Json(name = "timeTaken")
    var timeTaken: String)
