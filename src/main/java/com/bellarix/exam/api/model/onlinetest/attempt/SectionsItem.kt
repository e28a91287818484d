/*
 * Models one section read from JSON: questions may be null or absent, and an absent sectionID or
 * testSectionName takes its declared default.
 */
package com.bellarix.exam.api.model.onlinetest.attempt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionsItem(

    @Json(name = "questions")
    val questions: List<QuestionsItem>?,

    @Json(name = "sectionID")
    val sectionID: Int = 0,

    @Json(name = "testSectionName")
    val testSectionName: String = ""
)
