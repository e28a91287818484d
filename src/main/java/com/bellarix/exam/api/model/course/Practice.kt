/*
 * Holds practice progress as counts of attempted and total questions. Both counts are required
 * because neither has a default.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Practice(
    @Json(name = "attempted_question")
    val attemptedQuestion: Int,
    @Json(name = "total_question")
    val totalQuestion: Int
)
