/*
 * Holds a featured entry read from JSON, with the title key stored as featured_title; no field has
 * a default, so all five are required.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class FeaturedInfo(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val featured_title: String,
    @Json(name = "url") val url: String,
    @Json(name = "image_web") val image_web: String,
    @Json(name = "image_mobile") val image_mobile: String
)
