/*
 * Models one user's report card for a subject category: identity fields plus nested practice and
 * test paper counts, each decoded by its own generated adapter.
 */
package com.bellarix.exam.api.model.reportcard.subject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubjectReportCard(
    @Json(name = "category_id")
    val categoryId: Int,
    @Json(name = "email")
    val email: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "practice")
    val practice: Practice,
    @Json(name = "testpaper")
    val testpaper: Testpaper,
    @Json(name = "user_id")
    val userId: Int
)
