/*
 * Holds a question error type parsed from JSON: an integer id, a text string, and a boolean read
 * from is_comment_required into isCommentRequired.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionErrorType(
    @Json(name = "id")
    val id: Int,
    @Json(name = "is_comment_required")
    val isCommentRequired: Boolean,
    @Json(name = "text")
    val text: String
)
