package com.bellarix.exam.api.model.home.attemptTestpaperById

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

//request
@JsonClass(generateAdapter = true)
data class TestPaperByIdRequest(
    @Json(name = "access_code")
    val accessCode: String,
    @Json(name = "institute_id")
    val instituteId: Int
)
