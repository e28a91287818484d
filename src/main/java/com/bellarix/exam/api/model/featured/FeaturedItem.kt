/*
 * Holds one featured entry: an id, a title, a url, a pwa url with its flag, and mobile and web
 * images.
 */
package com.bellarix.exam.api.model.featured

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only pwaUrl and imageMobile2 accept JSON null; the other properties fall back to their defaults
 * only when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class FeaturedItem(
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
