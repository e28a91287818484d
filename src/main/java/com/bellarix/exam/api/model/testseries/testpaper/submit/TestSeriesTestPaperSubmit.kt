/*
 * Single-field Moshi model whose msg property reads the JSON key msg and defaults to an empty
 * string.
 */
package com.bellarix.exam.api.model.testseries.testpaper.submit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestSeriesTestPaperSubmit(
    @Json(name = "msg")
    val msg: String = ""
)
