package com.bellarix.exam.api.model.home.batchCode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// --- Request ---
@JsonClass(generateAdapter = true)
class BatchCodeRequest(
    @Json(name = "batch_code")
    val batchCode: String
)
