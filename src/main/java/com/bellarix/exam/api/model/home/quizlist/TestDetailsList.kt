/*
 * Holds one JSON object made of batches, upcoming tests, the user id, enrollment flags and
 * institute details. Only batches and upcomingTests are nullable, so TestDetailsListJsonAdapter
 * treats every other property as required and non-null when reading.
 */
package com.bellarix.exam.api.model.home.quizlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestDetailsList(
    @Json(name = "batches")
    val batches: List<Batches>?,
    @Json(name = "upcoming_tests")
    val upcomingTests: List<UpcomingTest>?,
    @Json(name = "user_id")
    val userId: Int,
    @Json(name = "has_multiple_enrollments")
    val hasMultipleEnrollments: Boolean ,
    @Json(name = "has_enrolled")
    val hasEnrolled: Boolean ,
    @Json(name = "institute_logo")
    val instituteLogo: String ,
    @Json(name = "institute_name")
    val instituteName: String,
    @Json(name = "institute_address")
    val instituteAddress: String,
    @Json(name = "institute_slug")
    val instituteSlug: String,
    @Json(name = "is_institute_active")
    val isInstituteActive: Boolean
)
