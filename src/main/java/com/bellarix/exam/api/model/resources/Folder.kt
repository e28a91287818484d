/*
 * Describes a folder in JSON where id and title are required, while folders, links, pdf and videos
 * are optional integers.
 */
package com.bellarix.exam.api.model.resources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Folder(
    @Json(name="folders") val folders: Int?,
    @Json(name="id") val id: Int,
    @Json(name="links") val links: Int?,
    @Json(name="pdf") val pdf: Int?,
    @Json(name="title") val title: String,
    @Json(name="videos") val videos: Int?
)
