/*
 * Holds one entry of the children list and maps snake_case JSON keys to properties. Every property
 * has a default, so any key may be missing from the JSON.
 */
package com.bellarix.exam.api.model.TeacherSelectedSubjects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildrenItem (

	@Json(name = "full_name") val fullName : String = "",
    @Json(name = "mobile_logo") val mobileLogo : String = "",
    @Json(name = "name") val name : String = "",
    @Json(name = "has_subscribed") val hasSubscribed : Boolean = false,
    @Json(name = "id") val id : Int = 0,
    @Json(name = "web_logo") val webLogo : String = ""
)
