/*
 * Holds one item's id, title, image and link strings and a PWA flag decoded from JSON; each
 * property reads the key named in its @Json annotation and falls back to its declared default when
 * that key is missing.
 */
package com.bellarix.exam.api.model.featured

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkFromHomeItem(
    @Json(name = "pwa_url")
    val pwaUrl: String? = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image_mobile")
    val imageMobile: String = "",
    @Json(name = "image_web")
    val imageWeb: String = "",
    @Json(name = "has_pwa_url")
    val hasPwaUrl: Boolean = false,
    @Json(name = "url")
    val url: String = "",
    @Json(name = "image_mobile2")
    val imageMobile2: String? = ""
)
