/*
 * Holds one JSON child entry under snake_case keys. Every property has a default, so a missing key
 * falls back to an empty string, false or 0, and only mobileLogo accepts null.
 */
package com.bellarix.exam.api.model.teachersubjects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildrenItem(
    @Json(name = "full_name")
    val fullName: String = "",
    @Json(name = "mobile_logo")
    val mobileLogo: String? = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "has_subscribed")
    val hasSubscribed: Boolean = false,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "web_logo")
    val webLogo: String = "",
    @Json(name = "mobile_logo2")
    val mobileLogo2: String = ""
)
