/*
 * Mirrors Parent's JSON keys and defaults, except parent is a nullable String defaulting to empty;
 * meta has no default, so decoding requires it to be present and non-null.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTagItem(
    @Json(name = "parent")
    val parent: String? = "",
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
