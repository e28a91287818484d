/*
 * Converts between JSON objects with snake_case keys and `Result` instances using Moshi.
 * `fromJson` reads the object in one pass. It matches each key to an index in a fixed options
 * table, hands the value to a shared primitive or string adapter, and keeps it in a nullable
 * local. Once the object closes, it builds `Result`, throwing if any required key was absent.
 * `toJson` writes all eighteen properties back under the same key names and in the same order as
 * the options table. The delegate adapters are obtained from the `Moshi` instance once, at
 * construction, and reused for every call.
 */
package com.bellarix.exam.api.model.quizreportcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Result>() {
    /**
     * The position of each name here is the index `selectName` returns, so the `when` branches
     * 0–17 in `fromJson` must stay aligned with this list; inserting a name shifts every later
     * index. For example, "total_marks" sits at index 15, which routes it to `doubleAdapter`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assigned_on", "attempted_at",
        "can_show_result_pdf", "cat_name", "correct", "id", "incorrect", "is_quiz_submitted",
        "marks_obtained", "not_attempted", "not_evaluated", "score", "testpaper_id",
        "testpaper_name", "testpaper_type", "total_marks", "can_show_result", "status")

    /**
     * One adapter serves all eight non-null `String` properties, including `marks_obtained` and
     * `score`, which are read as text rather than numbers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "assignedOn")

    /**
     * Shared by the three `Boolean` properties: `can_show_result_pdf`, `is_quiz_submitted` and
     * `can_show_result`.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "canShowResultPdf")

    /**
     * Shared by the seven `Int` properties: `correct`, `id`, `incorrect`, `not_attempted`,
     * `not_evaluated`, `testpaper_id` and `testpaper_type`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "correct")

    /**
     * Used only for `total_marks`, the single numeric property read as a `Double`.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "totalMarks")

    /**
     * Used only for `status`, the one property allowed to stay null, so its branch has no
     * `unexpectedNull` check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * The capacity of 28 is the exact length of "GeneratedJsonAdapter(Result)": 21 characters,
     * plus 6 for "Result", plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Result").append(')') }

    override fun fromJson(reader: JsonReader): Result {
        reader.beginObject()
        // Every local starts as null, so after the loop a null means the key never appeared. If a
        // key appears twice, the later value overwrites the earlier one.
        var assignedOn: String? = null
        var attemptedAt: String? = null
        var canShowResultPdf: Boolean? = null
        var catName: String? = null
        var correct: Int? = null
        var id: Int? = null
        var incorrect: Int? = null
        var isQuizSubmitted: Boolean? = null
        var marksObtained: String? = null
        var notAttempted: Int? = null
        var notEvaluated: Int? = null
        var score: String? = null
        var testpaperId: Int? = null
        var testpaperName: String? = null
        var testpaperType: Int? = null
        var totalMarks: Double? = null
        var canShowResult: Boolean? = null
        var status: String? = null
        while (reader.hasNext()) {
            // `selectName` returns the index of the matching name in `options`, or -1 when the key
            // is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value drops unknown keys, so extra fields in
                    // the payload are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here with `unexpectedNull`,
                // naming both the Kotlin property and the JSON key. This is a different error from
                // the `missingProperty` raised later when the key is absent altogether.
                0 -> assignedOn = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("assignedOn", "assigned_on", reader)
                1 -> attemptedAt = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attemptedAt", "attempted_at", reader)
                2 -> canShowResultPdf = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canShowResultPdf", "can_show_result_pdf", reader)
                3 -> catName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("catName", "cat_name", reader)
                4 -> correct = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("correct", "correct", reader)
                5 -> id = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                6 -> incorrect = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("incorrect", "incorrect", reader)
                7 -> isQuizSubmitted = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isQuizSubmitted", "is_quiz_submitted", reader)
                8 -> marksObtained = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("marksObtained", "marks_obtained", reader)
                9 -> notAttempted = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("notAttempted", "not_attempted", reader)
                10 -> notEvaluated = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("notEvaluated", "not_evaluated", reader)
                11 -> score = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("score", "score", reader)
                12 -> testpaperId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("testpaperId", "testpaper_id", reader)
                13 -> testpaperName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("testpaperName", "testpaper_name", reader)
                14 -> testpaperType = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("testpaperType", "testpaper_type", reader)
                15 -> totalMarks = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalMarks", "total_marks", reader)
                16 -> canShowResult = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("canShowResult", "can_show_result", reader)
                // For `status`, an explicit null and an absent key both end as null in the result.
                17 -> status = nullableStringAdapter.fromJson(reader)
            }
        }
        // The object is closed before any required-field check, so the whole object is consumed
        // first and the checks run on complete data.
        reader.endObject()
        // Required properties are checked in argument order, and the first absent one is reported.
        // For example, an object containing only "id": 3 fails with `missingProperty` for
        // `assignedOn`, because that argument is evaluated before `id`.
        return Result(
            assignedOn = assignedOn ?: throw
            Util.missingProperty("assignedOn", "assigned_on", reader),
            attemptedAt = attemptedAt ?: throw
            Util.missingProperty("attemptedAt", "attempted_at", reader),
            canShowResultPdf = canShowResultPdf ?: throw
            Util.missingProperty("canShowResultPdf", "can_show_result_pdf", reader),
            catName = catName ?: throw Util.missingProperty("catName", "cat_name", reader),
            correct = correct ?: throw Util.missingProperty("correct", "correct", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            incorrect = incorrect ?: throw Util.missingProperty("incorrect", "incorrect", reader),
            isQuizSubmitted = isQuizSubmitted ?: throw
            Util.missingProperty("isQuizSubmitted", "is_quiz_submitted", reader),
            marksObtained = marksObtained ?: throw
            Util.missingProperty("marksObtained", "marks_obtained", reader),
            notAttempted = notAttempted ?: throw
            Util.missingProperty("notAttempted", "not_attempted", reader),
            notEvaluated = notEvaluated ?: throw
            Util.missingProperty("notEvaluated", "not_evaluated", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
            testpaperId = testpaperId ?: throw
            Util.missingProperty("testpaperId", "testpaper_id", reader),
            testpaperName = testpaperName ?: throw
            Util.missingProperty("testpaperName", "testpaper_name", reader),
            testpaperType = testpaperType ?: throw
            Util.missingProperty("testpaperType", "testpaper_type", reader),
            totalMarks = totalMarks ?: throw
            Util.missingProperty("totalMarks", "total_marks", reader),
            canShowResult = canShowResult ?: throw
            Util.missingProperty("canShowResult", "can_show_result", reader),
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: Result?) {
        // A null `Result` is rejected outright; callers that need to write null must wrap this
        // adapter with `nullSafe()`, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the `options` table, so a value read by `fromJson`
        // and written back keeps its key names.
        writer.beginObject()
        writer.name("assigned_on")
        stringAdapter.toJson(writer, value_.assignedOn)
        writer.name("attempted_at")
        stringAdapter.toJson(writer, value_.attemptedAt)
        writer.name("can_show_result_pdf")
        booleanAdapter.toJson(writer, value_.canShowResultPdf)
        writer.name("cat_name")
        stringAdapter.toJson(writer, value_.catName)
        writer.name("correct")
        intAdapter.toJson(writer, value_.correct)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("incorrect")
        intAdapter.toJson(writer, value_.incorrect)
        writer.name("is_quiz_submitted")
        booleanAdapter.toJson(writer, value_.isQuizSubmitted)
        writer.name("marks_obtained")
        stringAdapter.toJson(writer, value_.marksObtained)
        writer.name("not_attempted")
        intAdapter.toJson(writer, value_.notAttempted)
        writer.name("not_evaluated")
        intAdapter.toJson(writer, value_.notEvaluated)
        writer.name("score")
        stringAdapter.toJson(writer, value_.score)
        writer.name("testpaper_id")
        intAdapter.toJson(writer, value_.testpaperId)
        writer.name("testpaper_name")
        stringAdapter.toJson(writer, value_.testpaperName)
        writer.name("testpaper_type")
        intAdapter.toJson(writer, value_.testpaperType)
        writer.name("total_marks")
        // `total_marks` is written as a number, while `marks_obtained` and `score` were written
        // above as strings, mirroring how `fromJson` reads them.
        doubleAdapter.toJson(writer, value_.totalMarks)
        writer.name("can_show_result")
        booleanAdapter.toJson(writer, value_.canShowResult)
        writer.name("status")
        // `status` goes through the nullable adapter, so a null status is passed to the writer as
        // null rather than rejected.
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
