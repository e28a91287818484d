/*
 * Models a dropdown category with a nullable children list; name defaults to an empty string and
 * id to 0 when absent.
 */
package com.bellarix.exam.api.model.category.dropdown

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryDropDown(
    @Json(name = "children") val children: List<CategoryDropDownItem>?,
    @Json(name = "name") val name: String = "",
    @Json(name = "id") val id: Int = 0
)
