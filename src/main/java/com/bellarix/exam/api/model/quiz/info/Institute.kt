/*
 * Holds an institute's numeric id, name and slug, each read from a same-named JSON key.
 */
package com.bellarix.exam.api.model.quiz.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Institute(

    @Json(name = "id")
    val id: Int,

    @Json(name = "name")
    val name: String,

    @Json(name = "slug")
    val slug: String
)
