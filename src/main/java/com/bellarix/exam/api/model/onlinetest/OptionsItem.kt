/*
 * Holds one option entry: an id, a selected string and the option text, each with a default for
 * keys missing from JSON.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionsItem (
    @Json(name = "optionID")
    var optionID: Int = 0,

    @Json(name = "selected")
    var selected: String = "",

    @Json(name = "option")
    var option: String = ""
)
