/*
 * Holds one answer option: a fixed integer optionID and a reassignable selected string, both
 * required.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionCleaned(
    @Json(name = "optionID")
    val optionID: Int,
    @Json(name = "selected")
    var selected: String
)
