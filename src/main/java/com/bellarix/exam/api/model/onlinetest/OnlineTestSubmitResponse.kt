/*
 * Holds the paper ID returned after a test submission, defaulting to 0.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineTestSubmitResponse(
    @Json(name = "testPaperID") var testPaperID: Int = 0
)
