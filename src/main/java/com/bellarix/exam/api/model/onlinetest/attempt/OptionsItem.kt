/*
 * Holds one answer option of an attempted question; every property has a default, so the JSON may
 * omit any key.
 */
package com.bellarix.exam.api.model.onlinetest.attempt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionsItem(
    @Json(name = "isCorrectOption") val isCorrectOption: String = "",
    @Json(name = "optionID") val optionID: Int = 0,
    @Json(name = "selected") val selected: String = "",
    @Json(name = "option") val option: String = ""
)
