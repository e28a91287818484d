/*
 * Models a subject with a nested list of ChildrenItem; every property but children has a default,
 * while children is nullable and stays null when its key is absent.
 */
package com.bellarix.exam.api.model.TeacherSelectedSubjects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeacherSelectedSubjects (

	@Json(name = "full_name") val fullName : String = "",
    @Json(name = "children") val children : List<ChildrenItem>?,
    @Json(name = "name") val name : String = "",
    @Json(name = "has_test_series") val hasTestSeries : Boolean = false,
    @Json(name = "show_test_series") val showTestSeries : Boolean = false,
    @Json(name = "id") val id : Int = 0
)
