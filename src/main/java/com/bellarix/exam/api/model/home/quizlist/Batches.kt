package com.bellarix.exam.api.model.home.quizlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A batch of an institute together with its content categories.
 *
 * @property batchCode Code identifying the batch.
 * @property hasEnrollmentRequest Whether an enrollment request exists for this batch.
 * @property hasRequestApproved Whether the enrollment request was approved.
 * @property id The numerical batch identifier.
 * @property instituteId Identifier of the institute the batch belongs to.
 * @property name Name of the batch.
 * @property hasStudyMaterials Whether the batch has study materials.
 * @property hasVideos Whether the batch has videos.
 * @property contentCategories Content categories of the batch, if any.
 */
@JsonClass(generateAdapter = true)
data class Batches(
    @Json(name = "batch_code")
    val batchCode: String,
    @Json(name = "has_enrollment_request")
    val hasEnrollmentRequest: Boolean,
    @Json(name = "has_request_approved")
    val hasRequestApproved: Boolean,
    @Json(name = "id")
    val id: Int,
    @Json(name = "institute_id")
    val instituteId: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "has_study_materials")
    val hasStudyMaterials: Boolean,
    @Json(name = "has_videos")
    val hasVideos: Boolean,
    @Json(name = "content_categories")
    val contentCategories: List<ContentCategories>?
)
