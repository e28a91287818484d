/*
 * Holds one test paper's details and its sections, read from and written to JSON by a Moshi
 * adapter under the annotated key names.
 */
package com.bellarix.exam.api.model.testseries.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a missing JSON key leaves an empty string, zero or null
 * sections.
 */
@JsonClass(generateAdapter = true)
data class TestSeriesTestPaperTakeTest(

	@Json(name="category_full_name")
	var categoryFullName: String = "",

	@Json(name="timeTaken")
	var timeTaken: Int = 0,

	@Json(name="noOfQuestions")
	var noOfQuestions: Int = 0,

	@Json(name="testPaperID")
	var testPaperID: Int = 0,

	@Json(name="testSeriesID")
	var testSeriesID: Int = 0,

	@Json(name="correctAnswered")
	var correctAnswered: String = "",

	@Json(name="testPaperName")
	var testPaperName: String = "",

	@Json(name="testPaperInstruction")
	var testPaperInstruction: String = "",

	@Json(name="testDuration")
	var testDuration: Int = 0,

	@Json(name="sections")
	var sections: List<SectionsItem>? = null
)
