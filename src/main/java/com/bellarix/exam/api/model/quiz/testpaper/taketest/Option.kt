/*
 * One answer choice with its text and numeric ID; selected is a var, the only property that can
 * change after parsing.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "option")
    val option: String,
    @Json(name = "optionID")
    val optionID: Int,
    @Json(name = "selected")
    var selected: String
)
