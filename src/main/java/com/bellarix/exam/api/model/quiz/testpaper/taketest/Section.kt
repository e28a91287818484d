/*
 * Holds one section of a test paper and is read and written through a Moshi adapter.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * secAttemptQues and secQuesLimitExceed are var, so they can change after parsing; the other
 * properties cannot.
 */
@JsonClass(generateAdapter = true)
data class Section(
    @Json(name = "questions") val questions: List<Question>?,
    @Json(name = "secAttemptQues") var secAttemptQues: Int,
    @Json(name = "secQuesLimit") val secQuesLimit: Int?,
    @Json(name = "secQuesLimitExceed") var secQuesLimitExceed: Boolean,
    @Json(name = "sectionID") val sectionID: Int,
    @Json(name = "testSectionName") val testSectionName: String
)
