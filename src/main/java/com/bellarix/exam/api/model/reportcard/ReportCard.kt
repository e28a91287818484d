/*
 * Models a user's report card read from JSON. Every property is required except testSeries, which
 * may be absent or null. Nested practice, subject, series and testpaper data have their own types.
 */
package com.bellarix.exam.api.model.reportcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportCard(
    @Json(name = "category_id")
    val categoryId: Int,

    @Json(name = "email")
    val email: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "practice")
    val practice: Practice,

    @Json(name = "selected_subjects")
    val selectedSubjects: List<SelectedSubject>,

    @Json(name = "test_series")
    val testSeries: List<TestSeries>?,  // Nullable for test_series

    @Json(name = "testpaper")
    val testpaper: Testpaper,

    @Json(name = "user_id")
    val userId: Int
)
