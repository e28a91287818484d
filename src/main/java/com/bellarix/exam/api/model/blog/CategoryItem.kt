/*
 * Holds one category record read from JSON through Moshi; meta has no default and must be
 * supplied, while absent name, count, link, description, ID, taxonomy and slug fall back to empty
 * strings or zero.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryItem(
    @Json(name = "parent")
    val parent: Parent?,
    @Json(name = "meta")
    val meta: Meta,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "link")
    val link: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "ID")
    val id: Int = 0,
    @Json(name = "taxonomy")
    val taxonomy: String = "",
    @Json(name = "slug")
    val slug: String = ""
)
