/*
 * Holds one category-like JSON object: a nullable parent, a required meta and eight properties
 * with defaults, decoded and encoded by ParentJsonAdapter.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * parent is nullable but defaults to 0, so an absent key and an explicit JSON null give different
 * values.
 */
@JsonClass(generateAdapter = true)
data class Parent(
    @Json(name = "parent")
    val parent: Int? = 0,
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
