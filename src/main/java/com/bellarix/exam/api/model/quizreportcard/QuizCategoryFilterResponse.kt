/*
 * Holds a category's id and name, plus a Children list that may be absent or null.
 */
package com.bellarix.exam.api.model.quizreportcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuizCategoryFilterResponse(
    @Json(name = "children") val children: List<Children>?,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String
)
