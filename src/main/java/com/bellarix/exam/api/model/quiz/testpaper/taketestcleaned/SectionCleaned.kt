/*
 * Holds one test section: its ID, its name and an optional list of questions; only sectionID and
 * testSectionName are required.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionCleaned(
    @Json(name = "questions")
    val questions: List<QuestionCleaned>?,
    @Json(name = "sectionID")
    val sectionID: Int,
    @Json(name = "testSectionName")
    val testSectionName: String
)
