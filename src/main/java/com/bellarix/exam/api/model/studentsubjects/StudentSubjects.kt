/*
 * Declares the JSON shape Moshi decodes for a subject entry: snake_case keys map to fields,
 * missing scalar keys fall back to empty or zero defaults, and both lists may be null.
 */
package com.bellarix.exam.api.model.studentsubjects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudentSubjects(

	@Json(name="full_name")
	val fullName: String = "",

	@Json(name="children")
	val children: List<ChildrenItem>?,

	@Json(name="name")
	val name: String = "",

	@Json(name="has_test_series")
	val hasTestSeries: Boolean = false,

	@Json(name="show_test_series")
	val showTestSeries: Boolean = false,

	@Json(name="id")
	val id: Int = 0,

	@Json(name="resources")
	val resources: List<Resources>?
)
