/*
 * Holds one answer option of a test question: its id, its selected value and its text, each
 * defaulting to zero or empty.
 */
package com.bellarix.exam.api.model.testseries.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionsItem(

    @Json(name = "optionID")
    var optionID: Int = 0,

    @Json(name = "selected")
    var selected: String = "",

    @Json(name = "option")
    var option: String = ""
)
