/*
 * Holds one question of a test being taken, parsed from JSON by Moshi, where each @Json name maps
 * a JSON key to a property. It bundles the question text, options, image flags and access URLs,
 * marking rules, solutions and the learner's answer state. The var properties (attempted,
 * review-later and viewed flags, previous answers and time taken) can change after parsing, while
 * the rest stay fixed. Several yes/no values such as hasNegativeMarks and markedReview are kept as
 * strings rather than booleans.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at build time, and it throws JsonDataException if a key for a
 * non-null property without a default is missing or null. Because this is a data class, equals and
 * hashCode include the var properties, so changing one alters the hash of any instance already
 * stored in a hash-based collection.
 */
@JsonClass(generateAdapter = true)
data class Question(

    @Json(name = "alternate_solutions") val alternateSolutions: List<AlternateSolution>?,
    @Json(name = "attemptedQuestion") var attemptedQuestion: String,
    @Json(name = "reviewLaterQuestion") var reviewLaterQuestion: String?,
    @Json(name = "is_partially_correct") val is_partially_correct: Boolean?,
    @Json(name = "viewedQuestion") var viewedQuestion: Boolean?,
    @Json(name = "aws") val aws: Aws?,
    @Json(name = "aws2") val aws2: Aws2?,
    @Json(name = "commonQuestion") val commonQuestion: String,
    @Json(name = "commonQuestionID") val commonQuestionID: String,
    @Json(name = "hasCommonQuestion") val hasCommonQuestion: String,
    @Json(name = "hasNegativeMarks") val hasNegativeMarks: String,
    @Json(name = "img2_exists") val img2Exists: Boolean,
    @Json(name = "img2_tmp") val img2Tmp: String,
    @Json(name = "img2_tmp_access_url") val img2TmpAccessUrl: String,
    @Json(name = "img_exists") val imgExists: Boolean,
    @Json(name = "img_tmp") val imgTmp: String,
    @Json(name = "img_tmp_access_url") val imgTmpAccessUrl: String,
    @Json(name = "isCorrectAnswered") val isCorrectAnswered: String,
    @Json(name = "markedReview") val markedReview: String,
    @Json(name = "negativeMark") val negativeMark: String,
    @Json(name = "options") val options: List<Option>?,
    @Json(name = "question") val question: String,
    @Json(name = "questionID") val questionID: Int,
    @Json(name = "questionLabel") val questionLabel: String,
    @Json(name = "questionMark") val questionMark: Double,
    @Json(name = "questionType") val questionType: Int,
    @Json(name = "questionTypeBase") val questionBaseType: Int?,
    @Json(name = "previousAnswer") var previousAnswer:Int?,
    @Json(name = "previousUserAnswer") var previousUserAnswer:String?,
    @Json(name = "previousMRQAnswer") var previousMRQAnswer:List<Int>?,
    @Json(name = "currentMRQAnswer") val currentMRQAnswer:List<Int>?,
    @Json(name = "solutions") val solutions: List<Solution>?,
    @Json(name = "timeTaken") var timeTaken: String
)
