/*
 * Wraps one text value from JSON key text, defaulting to empty.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesItem(
    @Json(name = "text") val text: String = ""
)
