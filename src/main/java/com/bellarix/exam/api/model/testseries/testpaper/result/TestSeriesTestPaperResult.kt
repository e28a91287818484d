/*
 * Moshi model of a test paper's result: counts of correct, incorrect and unanswered questions,
 * timing, a score kept as text, and its sections. Every field but sections has a default of empty,
 * 0 or false, used when a key is absent; sections is nullable and has none.
 */
package com.bellarix.exam.api.model.testseries.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestSeriesTestPaperResult(

    @Json(name = "category_full_name")
    val categoryFullName: String = "",

    @Json(name = "test_paper_instruction")
    val testPaperInstruction: String = "",

    @Json(name = "test_duration")
    val testDuration: Int = 0,

    @Json(name = "correct_answered")
    val correctAnswered: Int = 0,

    @Json(name = "not_answered")
    val notAnswered: Int = 0,

    @Json(name = "test_paper_name")
    val testPaperName: String = "",

    @Json(name = "sections")
    val sections: List<SectionsItem>?,

    @Json(name = "time_taken")
    val timeTaken: Int = 0,

    @Json(name = "score")
    val score: String = "",

    @Json(name = "has_attempted")
    val hasAttempted: Boolean = false,

    @Json(name = "test_paper_id")
    val testPaperId: Int = 0,

    @Json(name = "no_of_questions")
    val noOfQuestions: Int = 0,

    @Json(name = "incorrect_answered")
    val incorrectAnswered: Int = 0
)
