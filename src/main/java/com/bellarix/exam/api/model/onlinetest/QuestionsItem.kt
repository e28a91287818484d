/*
 * Holds one online-test question as a JSON record read and written by Moshi, with its flags, marks
 * and time kept as strings and its answer choices as a nested list of OptionsItem. Most properties
 * default to an empty string, so only is_partially_correct and options must be given when building
 * an instance in code.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionsItem (

    @Json(name = "questionID")
    var questionID: Int = 0,

    @Json(name = "question")
    var question: String = "",

    @Json(name = "commonQuestion")
    var commonQuestion: String = "",

    @Json(name = "attemptedQuestion")
    var attemptedQuestion: String = "",

    @Json(name = "reviewLaterQuestion")
    val reviewLaterQuestion: String = "",
      @Json(name = "is_partially_correct")
    val is_partially_correct:Boolean?,
    @Json(name = "isCorrectAnswered")
    var isCorrectAnswered: String ="",
    @Json(name = "commonQuestionID")
    var commonQuestionID: String ="",
    @Json(name = "questionMark")
    var questionMark: String ="",
    @Json(name = "timeTaken")
    var timeTaken: String ="",
    @Json(name = "negativeMark")
    var negativeMark: String ="",
    @Json(name = "hasNegativeMarks")
    var hasNegativeMarks: String ="",
    @Json(name = "markedReview")
    var markedReview: String ="",
    @Json(name = "hasCommonQuestion")
    var hasCommonQuestion: String ="",

    @Json(name = "options")
    var options: List<OptionsItem>?
)
