/*
 * Describes one online test paper as exchanged in JSON: @Json maps each property to its key, and
 * the list of sections may be null.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except sections has a default, which is what lets the generated adapter fill in
 * keys missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class  OnlineTestTestPaper(
    @Json(name = "category_full_name")
    var categoryFullName: String = "",

    @Json(name = "timeTaken")
    var timeTaken: Int = 0,

    @Json(name = "noOfQuestions")
    var noOfQuestions: Int = 0,

    @Json(name = "category_id")
    var categoryId: Int = 0,

    @Json(name = "testPaperID")
    var testPaperID: Int = 0,

    @Json(name = "correctAnswered")
    var correctAnswered: String = "",

    @Json(name = "testPaperName")
    var testPaperName: String = "",

    @Json(name = "testPaperInstruction")
    var testPaperInstruction: String = "",

    @Json(name = "testDuration")
    var testDuration: Int = 0,

    @Json(name = "sections")
    var sections: List<SectionsItem>?
)
