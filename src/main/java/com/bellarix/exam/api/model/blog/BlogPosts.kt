/*
 * Holds one blog post decoded from JSON, with each property bound to its JSON key through the Json
 * annotations, including keys such as "ID" and "menu_order" whose names differ from the property
 * names.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, which uses the declared default whenever a key is missing. Terms,
 * author and meta have no default, so an object lacking any of them fails to decode. Only parent
 * and featuredImage accept an explicit JSON null.
 */
@JsonClass(generateAdapter = true)
data class BlogPosts(
    @Json(name = "date")
    val date: String = "",
    @Json(name = "parent")
    val parent: String? = "",
    @Json(name = "menu_order")
    val menuOrder: Int = 0,
    @Json(name = "link")
    val link: String = "",
    @Json(name = "modified_tz")
    val modifiedTz: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "terms")
    val terms: Terms,
    @Json(name = "modified")
    val modified: String = "",
    @Json(name = "ID")
    val id: Int = 0,
    @Json(name = "date_gmt")
    val dateGmt: String = "",
    @Json(name = "slug")
    val slug: String = "",
    @Json(name = "modified_gmt")
    val modifiedGmt: String = "",
    @Json(name = "author")
    val author: Author,
    @Json(name = "format")
    val format: String = "",
    @Json(name = "comment_status")
    val commentStatus: String = "",
    @Json(name = "featured_image")
    val featuredImage: String? = "",
    @Json(name = "date_tz")
    val dateTz: String = "",
    @Json(name = "ping_status")
    val pingStatus: String = "",
    @Json(name = "meta")
    val meta: Meta,
    @Json(name = "sticky")
    val sticky: Boolean = false,
    @Json(name = "guid")
    val guid: String = "",
    @Json(name = "excerpt")
    val excerpt: String = "",
    @Json(name = "status")
    val status: String = ""
)
