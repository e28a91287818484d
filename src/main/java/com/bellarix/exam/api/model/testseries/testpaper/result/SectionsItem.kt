/*
 * Moshi model of one result section: id and name default to 0 and empty, while questions may be
 * null.
 */
package com.bellarix.exam.api.model.testseries.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionsItem(

    @Json(name = "section_id")
    val sectionId: Int = 0,

    @Json(name = "test_section_name")
    val testSectionName: String = "",

    @Json(name = "questions")
    val questions: List<QuestionsItem>?
)
