/*
 * Holds one test section as its ID, its name and its question list, with Moshi generating the JSON
 * adapter.
 */
package com.bellarix.exam.api.model.testseries.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionsItem(

        @Json(name = "questions")
        var questions: List<QuestionsItem?>?,

        @Json(name = "sectionID")
        var sectionID: Int = 0,

        @Json(name = "testSectionName")
        var testSectionName: String = ""

)
