/*
 * Holds one test section: a question list that may be null, plus an id and a name that take their
 * declared defaults when absent from JSON.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionsItem(

	@Json(name = "questions")
	var questions: List<QuestionsItem>?,

	@Json(name = "sectionID")
	var sectionID: Int = 0,

	@Json(name = "testSectionName")
	var testSectionName: String = ""
)
