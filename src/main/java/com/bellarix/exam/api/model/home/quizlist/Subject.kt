package com.bellarix.exam.api.model.home.quizlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents an exam subject under the content category.
 *
 * @property id Identifier of the subject.
 * @property mobileLogo2 Logo of the subject for mobile.
 * @property name Name of the subject.
 * @property parent Identifier of the parent subject.
 * @property parentName Name of the parent subject.
 */
@JsonClass(generateAdapter = true)
data class Subject(
    @Json(name = "id")
    val id: Int,
    @Json(name = "mobile_logo2")
    val mobileLogo2: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "parent")
    val parent: Int,
    @Json(name = "parent_name")
    val parentName: String
)
