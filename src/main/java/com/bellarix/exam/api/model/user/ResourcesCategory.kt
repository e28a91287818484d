package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every JSON key matches its property name, and no property is nullable or has a default, so all
 * eight keys must be present with non-null values.
 */
@JsonClass(generateAdapter = true)
data class ResourcesCategory(
    @Json(name = "name") val name: String,
    @Json(name = "data_type") val data_type: Int,
    @Json(name = "color") val color: String,
    @Json(name = "symbol") val symbol: String,
    @Json(name = "id") val id: Int,
    @Json(name = "web_url") val web_url: String,
    @Json(name = "logo") val logo: String,
    @Json(name = "logo_mobile") val logo_mobile: String
    )
