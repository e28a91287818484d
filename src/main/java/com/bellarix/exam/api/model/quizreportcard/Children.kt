/*
 * Holds one category entry with an id, a competitive-exam flag and text; toString returns only
 * text, not the data-class form.
 */
package com.bellarix.exam.api.model.quizreportcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Children(
    @Json(name = "id") val id: Int,
    @Json(name = "is_competitive_exam") val isCompetitiveExam: Boolean,
    @Json(name = "text") val text: String
) {
    override fun toString(): String {
        return text
    }
}
