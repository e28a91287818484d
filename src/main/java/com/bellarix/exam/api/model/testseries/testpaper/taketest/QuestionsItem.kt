/*
 * Holds one question of a test paper as read from JSON. Its flags and marks are kept as strings,
 * and its answer options are kept as a list.
 */
package com.bellarix.exam.api.model.testseries.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except options defaults to 0 or an empty string. options has no default, and both
 * the list and its items may be null, so callers must check both.
 */
@JsonClass(generateAdapter = true)
data class QuestionsItem(

    @Json(name = "questionID")
    var questionID: Int = 0,

    @Json(name = "question")
    var question: String = "",

    @Json(name = "commonQuestion")
    var commonQuestion: String = "",

    @Json(name = "attemptedQuestion")
    var attemptedQuestion: String = "",

    @Json(name = "reviewLaterQuestion")
    var reviewLaterQuestion: String = "",

    @Json(name = "isCorrectAnswered")
    var isCorrectAnswered: String = "",

    @Json(name = "commonQuestionID")
    var commonQuestionID: String = "",

    @Json(name = "questionMark")
    var questionMark: String = "",

    @Json(name = "timeTaken")
    var timeTaken: Int = 0,

    @Json(name = "negativeMark")
    var negativeMark: String = "",

    @Json(name = "hasNegativeMarks")
    var hasNegativeMarks: String = "",

    @Json(name = "markedReview")
    var markedReview: String = "",

    @Json(name = "hasCommonQuestion")
    var hasCommonQuestion: String = "",

    @Json(name = "options")
    var options: List<OptionsItem?>?
)
