package com.bellarix.exam.api.model.home.quizlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A content category with its subjects.
 *
 * @property id Identifier of the category.
 * @property name Name of the category.
 * @property subjects Subjects under this category, if any.
 */
@JsonClass(generateAdapter = true)
data class ContentCategories(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "subjects")
    val subjects: List<Subject>?
)
