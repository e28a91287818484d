/*
 * Holds one course content item as read from JSON. Every property has a default, so the generated
 * adapter can still build it when keys are missing.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "file_url")
    val fileUrl: String = "",
    @Json(name = "file_path")
    val filePath: String = "",
    @Json(name = "content_type")
    val contentType: Int = 0,
    @Json(name = "file_name")
    val fileName: String = "",
    @Json(name = "is_published")
    val isPublished: Boolean = false,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "category")
    val category: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "has_download")
    val hasDownload: Boolean = false,
    @Json(name = "content")
    val content: String = ""
)
