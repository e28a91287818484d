/*
 * Has the same fields as Children: id, competitive-exam flag and text. toString returns only text
 * instead of the generated data-class string.
 */
package com.bellarix.exam.api.model.quizreportcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizCategoryResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "is_competitive_exam") val isCompetitiveExam: Boolean,
    @Json(name = "text") val text: String
) {
    override fun toString(): String {
        return text
    }
}
