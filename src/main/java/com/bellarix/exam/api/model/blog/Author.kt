/*
 * Holds an author profile read from JSON, with each property bound to its JSON key through @Json
 * and decoded by AuthorJsonAdapter.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only meta lacks a default, so JSON without the other keys still decodes, with empty strings and
 * 0 filled in.
 */
@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "meta")
    val meta: Meta,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "nickname")
    val nickname: String = "",
    @Json(name = "last_name")
    val lastName: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "registered")
    val registered: String = "",
    @Json(name = "ID")
    val id: Int = 0,
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "first_name")
    val firstName: String = "",
    @Json(name = "slug")
    val slug: String = "",
    @Json(name = "URL")
    val url: String = "",
    @Json(name = "username")
    val username: String = ""
)
