/*
 * Holds the per-section counts and marks inside a test paper result and is marked for Moshi
 * adapter generation. Unlike the top-level result, marksObtained, score and totalMarks are Strings
 * here, and questions may be null or absent.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section(
    @Json(name = "correctAnswered")   val correctAnswered  : Int,
    @Json(name = "ignoredCount")      val ignoredCount     : Int,
    @Json(name = "incorrectAnswered") val incorrectAnswered: Int,
    @Json(name = "marksObtained")     val marksObtained    : String,
    @Json(name = "notAnswered")       val notAnswered      : Int,
    @Json(name = "notEvaluated")      val notEvaluated     : Int,
    @Json(name = "questions")         val questions        : List<Question>?,
    @Json(name = "score")             val score            : String,
    @Json(name = "sectionID")         val sectionID        : Int,
    @Json(name = "testSectionName")   val testSectionName  : String,
    @Json(name = "totalMarks")        val totalMarks       : String
)
