/*
 * Holds one question of an attempt together with its options; options has no default, so when its
 * key is absent it is null.
 */
package com.bellarix.exam.api.model.onlinetest.attempt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionsItem(
    @Json(name = "timeTaken") val timeTaken: Int = 0,
    @Json(name = "questionID") val questionID: Int = 0,
    @Json(name = "question") val question: String = "",
    @Json(name = "isAttempted") val isAttempted: Boolean = false,
    @Json(name = "options") val options: List<OptionsItem>?,
    @Json(name = "isCorrectAnswered") val isCorrectAnswered: String = "",
    @Json(name = "explanation") val explanation: String = ""
)
