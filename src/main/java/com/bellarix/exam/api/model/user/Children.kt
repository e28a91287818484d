/*
 * Plain value object for one JSON child entry; all six properties lack defaults, so decoding
 * requires every key to be present and non-null.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Children(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "weight")
    val weight: Int,
    @Json(name = "parent")
    val parent: Int,
    @Json(name = "web_logo")
    val web_logo: String,
    @Json(name = "mobile_logo")
    val mobile_logo: String
)
