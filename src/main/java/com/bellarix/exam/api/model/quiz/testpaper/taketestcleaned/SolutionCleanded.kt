/*
 * Holds one answer record: a required id, selected and userAnswer, plus two optional image flags
 * that can be changed after construction.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SolutionCleanded(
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
