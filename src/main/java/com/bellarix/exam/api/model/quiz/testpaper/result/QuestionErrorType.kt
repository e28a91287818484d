/*
 * Moshi-decoded error category for a question: its id, its text, and whether a comment is
 * required.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionErrorType(
    @Json(name = "id")
    val id: Int,
    @Json(name = "is_comment_required")
    val isCommentRequired: Boolean,
    @Json(name = "text")
    val text: String,
)
