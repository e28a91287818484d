/*
 * Holds one child entry read by Moshi. Parent, name, weight and id are required; an absent logo
 * key gives an empty string, while an explicit JSON null stays null.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildrenItem(
    @Json(name = "parent") val parent: Int,
    @Json(name = "mobile_logo") val mobileLogo: String? = "",
    @Json(name = "name") val name: String,
    @Json(name = "weight") val weight: Int,
    @Json(name = "id") val id: Int,
    @Json(name = "web_logo") val webLogo: String? = ""
)
