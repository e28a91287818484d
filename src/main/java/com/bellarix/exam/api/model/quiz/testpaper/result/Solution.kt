/*
 * Holds one answered question's evaluation as read from JSON, with each property bound by @Json to
 * a snake_case key. Only id, solution and user_answer are required.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Solution(
    @Json(name = "evaluation_status")
    val evaluationStatus: Int?,
    @Json(name = "feedback")
    val feedback: String?,
    @Json(name = "id")
    val id: Int,
    @Json(name = "is_image2_uploaded")
    val isImage2Uploaded: Any?,
    @Json(name = "is_image_uploaded")
    val isImageUploaded: Any?,
    @Json(name = "solution")
    val solution: String,
    @Json(name = "user_answer")
    val userAnswer: String
)
