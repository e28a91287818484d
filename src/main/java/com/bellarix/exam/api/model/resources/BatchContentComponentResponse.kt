/*
 * Models a JSON object whose snake_case keys map to a parent folder id and name plus lists of
 * folders, videos and study materials, all of which may be null.
 */
package com.bellarix.exam.api.model.resources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchContentComponentResponse(
    @Json(name="folder_parent_id") val folderParentId: Int?,
    @Json(name="folder_parent_name") val folderParentName: String?,
    @Json(name="folders") val folders: List<Folder>?,
    @Json(name="videos") val videos: List<Video>?,
    @Json(name="study_materials") val studyMaterials: List<StudyMaterial>?
)
