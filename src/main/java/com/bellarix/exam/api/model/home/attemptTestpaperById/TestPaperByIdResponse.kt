/*
 * Holds access_code and testpaper_id from a response; both are non-nullable, so the JSON must
 * supply them.
 */
package com.bellarix.exam.api.model.home.attemptTestpaperById

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestPaperByIdResponse(
    @Json(name = "access_code")
    val accessCode: String,
    @Json(name = "testpaper_id")
    val testpaperId: Int
)
