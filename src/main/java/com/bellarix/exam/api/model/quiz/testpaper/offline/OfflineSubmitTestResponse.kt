/*
 * Holds one required string read from the JSON key pdf_url.
 */
package com.bellarix.exam.api.model.quiz.testpaper.offline

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineSubmitTestResponse(
    @Json(name = "pdf_url")
    val pdfUrl: String
)
