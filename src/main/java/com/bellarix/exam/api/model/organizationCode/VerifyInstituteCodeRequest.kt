package com.bellarix.exam.api.model.organizationCode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Request Data Class
@JsonClass(generateAdapter = true)
data class VerifyInstituteCodeRequest(
    @Json(name = "institute_code")
    val instituteCode: String
)
