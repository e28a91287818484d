package com.bellarix.exam.api.model.category

import com.bellarix.exam.api.model.category.dropdown.CategoryDropDown
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A category together with its children, as the drop-down lists read it.
 */
typealias CategoryWithChildren = CategoryDropDown

/**
 * The course categories with their children.
 */
@JsonClass(generateAdapter = true)
data class Course(
    @Json(name = "status")
    val status: String,
    @Json(name = "categories")
    val categories: List<CategoryWithChildren>
)
