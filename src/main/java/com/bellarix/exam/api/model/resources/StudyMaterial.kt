/*
 * Models a study material entry from JSON with required batch ids, created_at and modified_at
 * strings, id, title and type, plus an optional link and pdf path.
 */
package com.bellarix.exam.api.model.resources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudyMaterial(
    @Json(name="batches") val batches: List<Int>,
    @Json(name="created_at") val createdAt: String,
    @Json(name="id") val id: Int,
    @Json(name="link") val link: String?,
    @Json(name="modified_at") val modifiedAt: String,
    @Json(name="pdf_path") val pdfPath: String?,
    @Json(name="title") val title: String,
    @Json(name="type") val type: Int
)
