/*
 * Holds a section number and a question number, carried in JSON as section_no and question_no.
 */
package com.bellarix.exam.api.model.quiz.testpaper.quizreview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionDetails(
    @Json(name = "section_no") val sectionNo: Int,
    @Json(name = "question_no") val questionNo: Int
)
