/*
 * Pairs a display text with an integer id, and toString yields only the text.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClassesListItem(
    @Json(name = "text") val text: String = "",
    @Json(name = "id") val id: Int = 0
){
    override fun toString(): String {
        return text
    }
}
