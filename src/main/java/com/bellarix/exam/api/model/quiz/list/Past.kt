/*
 * Wraps an optional list of Result entries under the results key.
 */
package com.bellarix.exam.api.model.quiz.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Past(
        @Json(name = "results")
        val results: List<Result>?
)
