/*
 * Holds one answer entry whose JSON keys differ from its property names; id, selected and
 * userAnswer cannot be null, while both image flags can.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Solution(
    @Json(name = "id")
    val id: Int,
    @Json(name = "image2_uploaded")
    var image2Uploaded: Boolean?,
    @Json(name = "image_uploaded")
    var imageUploaded: Boolean?,
    @Json(name = "selected")
    val selected: String,
    @Json(name = "user_answer")
    var userAnswer: String
)
