/*
 * A dropdown entry with an id and label text; toString returns only the text, so string-based
 * displays show just the label.
 */
package com.bellarix.exam.api.model.category.dropdown

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryDropDownItem(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "text") val text: String = ""
) {
    override fun toString(): String {
        return text
    }
}
