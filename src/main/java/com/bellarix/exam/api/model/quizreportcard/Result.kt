/*
 * Holds one entry of the report card's results list: a single quiz attempt with its answer counts,
 * marks and display flags. The codegen annotation makes Moshi generate this class's adapter, and
 * each @Json name gives the snake_case key it reads. Every property except status is non-null with
 * no default, so the generated adapter rejects JSON where any of them is missing.
 */
package com.bellarix.exam.api.model.quizreportcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * marksObtained and score arrive as strings while totalMarks is a Double, so any arithmetic across
 * them needs parsing first.
 */
@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "assigned_on")
    val assignedOn: String,
    @Json(name = "attempted_at")
    val attemptedAt: String,
    @Json(name = "can_show_result_pdf")
    val canShowResultPdf: Boolean,
    @Json(name = "cat_name")
    val catName: String,
    @Json(name = "correct")
    val correct: Int,
    @Json(name = "id")
    val id: Int,
    @Json(name = "incorrect")
    val incorrect: Int,
    @Json(name = "is_quiz_submitted")
    val isQuizSubmitted: Boolean,
    @Json(name = "marks_obtained")
    val marksObtained: String,
    @Json(name = "not_attempted")
    val notAttempted: Int,
    @Json(name = "not_evaluated")
    val notEvaluated: Int,
    @Json(name = "score")
    val score: String,
    @Json(name = "testpaper_id")
    val testpaperId: Int,
    @Json(name = "testpaper_name")
    val testpaperName: String,
    @Json(name = "testpaper_type")
    val testpaperType: Int,
    @Json(name = "total_marks")
    val totalMarks: Double,
    @Json(name = "can_show_result")
    val canShowResult: Boolean,
    @Json(name = "status")
    val status: String?
)
