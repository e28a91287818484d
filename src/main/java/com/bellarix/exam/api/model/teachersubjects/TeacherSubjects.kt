/*
 * Holds a subject with its child items and resources for Moshi; children and resources are
 * nullable with no default, unlike the others, which fall back to empty, false or zero.
 */
package com.bellarix.exam.api.model.teachersubjects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeacherSubjects(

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
