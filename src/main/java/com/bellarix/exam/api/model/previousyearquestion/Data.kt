/*
 * Maps a JSON object with a required count, nullable next and previous strings and a nullable list
 * of Result.
 */
package com.bellarix.exam.api.model.previousyearquestion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "count")
    val count: Int,
    @Json(name = "next")
    val next: String?,
    @Json(name = "previous")
    val previous: String?,
    @Json(name = "results")
    val results: List<Result>?
)
