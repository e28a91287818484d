/*
 * Holds one child category decoded from JSON, where parent, name, weight and id are required and
 * both logo strings are nullable, defaulting to an empty string when their key is absent.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryChildItem(

    @Json(name = "parent")
    val parent: Int,

    @Json(name="mobile_logo")
    val mobileLogo: String? = "",

    @Json(name = "name")
    val name: String,

    @Json(name = "weight")
    val weight: Int,

    @Json(name = "id")
    val id: Int,

    @Json(name="web_logo")
    val webLogo: String? = ""
)
