/*
 * Holds one category record read from JSON under the snake_case key in each Json annotation; every
 * field is required except item_free and item_paid, which become an empty string when the key is
 * absent.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryItem(
    @Json(name = "symbol") val symbol: String,
    @Json(name = "color") val color: String,
    @Json(name = "web_url") val webUrl: String,
    @Json(name = "name") val name: String,
    @Json(name = "data_type") val dataType: Int,
    @Json(name = "logo") val logo: String,
    @Json(name = "id") val id: Int,
    @Json(name = "logo_mobile") val logoMobile: String,
    @Json(name = "logo_mobile2") val logoMobile2: String,
    @Json(name = "item_free") val itemFree: String = "",
    @Json(name = "item_paid") val itemPaid: String = ""
)
