/*
 * Carries a nullable list of Block values read from the JSON key blocks.
 */
package com.bellarix.exam.api.model.home.teacherDashboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeacherBannerResponse(
    @Json(name = "blocks") val blocks: List<Block>?
)
