/*
 * Holds one upcoming test paper entry read from JSON, with its start and end times kept as
 * unparsed strings and every field required and non-null.
 */
package com.bellarix.exam.api.model.home.quizlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi serializes this class through UpcomingTestJsonAdapter, so the JSON keys named here must
 * stay in step with that adapter.
 */
@JsonClass(generateAdapter = true)
data class UpcomingTest(
    @param:Json(name = "batch_id")
    val batchId: Int,
    @param:Json(name = "testpaper__expiry_end_datetime")
    val testpaperExpiryEndDatetime: String,
    @param:Json(name = "testpaper__expiry_start_datetime")
    val testpaperExpiryStartDatetime: String,
    @param:Json(name = "testpaper_id")
    val testpaperId: Int,
    @param:Json(name = "testpaper__name")
    val testpaperName: String,
    @param:Json(name = "testpaper__time_allowed")
    val testpaperTimeAllowed: Int
)
