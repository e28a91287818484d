/*
 * Converts between JSON objects with snake_case keys and Result instances using Moshi. fromJson
 * walks the object once, matching each key against a fixed table of names and sending the value to
 * one of four delegate adapters chosen by its Kotlin type. Each value is held in a nullable local
 * until the object ends, and only then is Result built. Missing required keys are rejected at that
 * point, while explicit nulls are rejected as soon as they are read. toJson writes the same keys
 * back in table order, and the delegates are looked up once at construction and shared by both
 * directions.
 */
package com.bellarix.exam.api.model.quiz.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ResultJsonAdapter
 * This file contains the code to parse the JSON response for Result List into the object.
 * If new fields are introduced to Result JSON, it must be reflected here too for parsing.
 */
class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {

    /**
     * Key table for selectName: the position of each name here is the branch number in fromJson's
     * when, so order is a contract. Inserting a key before "id" would make "id" index 15 and send
     * its value into the instructions branch. Adding a field means appending a name here, a
     * matching branch, a local, a constructor argument and a write in toJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("access_token",
            "at_physical_center",
            "can_show_result",
            "can_show_result_message",
            "can_show_result_pdf",
            "can_show_result_pdf_message",
            "can_take_test",
            "can_resume_test",
            "can_upload_pdf",
            "category_name",
            "enable_submission",
            "expiry_end_datetime",
            "expiry_start_datetime",
            "has_attempted",
            "id",
            "instructions",
            "marks_obtained",
            "name",
            "time_allowed")

    /**
     * One non-null String delegate serves every required string property, not only accessToken;
     * the name argument is just the label Moshi uses when reporting a failed lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "accessToken")
    /**
     * Shared by all eight required Boolean properties, from at_physical_center through
     * has_attempted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "atPhysicalCenter")
    /**
     * Used only for category_name and marks_obtained, the two properties that may be absent or
     * null without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "categoryName")
    /**
     * Serves both id and time_allowed.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * The capacity of 28 is exactly the length of "GeneratedJsonAdapter(Result)" (20 + 1 + 6 + 1),
     * so the builder never grows.
     */
    override fun toString(): String = StringBuilder(28).run {
        append("GeneratedJsonAdapter").append('(').append("Result").append(')')
        toString()
    }

    /**
     * Reads one JSON object into a Result. Keys may arrive in any order and unknown keys are
     * ignored. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Result {
        // Every local starts as null so that "never seen" stays distinct from a parsed false or 0.
        // The final constructor call relies on this to detect missing keys.
        var accessToken: String? = null
        var atPhysicalCenter: Boolean? = null
        var canShowResult: Boolean? = null
        var canShowResultMessage: String? = null
        var canShowResultPdf: Boolean? = null
        var canShowResultPdfMessage: String? = null
        var canTakeTest: Boolean? = null
        var canResumeTest: Boolean? = null
        var canUploadPdf: Boolean? = null
        var categoryName: String? = null
        var enableSubmission: Boolean? = null
        var expiryEndDatetime: String? = null
        var expiryStartDatetime: String? = null
        var hasAttempted: Boolean? = null
        var id: Int? = null
        var instructions: String? = null
        var marksObtained: String? = null
        var name: String? = null
        var timeAllowed: Int? = null

        // The reader must be positioned at an object start; any other token makes beginObject
        // throw before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 if it is not listed. For
            // example, "id" gives 14, while an unlisted key such as "score" gives -1 and leaves
            // the name unconsumed.
            when (reader.selectName(this.options)) {
                // Each required branch checks for null right after reading, so a key present with
                // a JSON null fails here with an unexpected-null error. This differs from the
                // missing-property error raised later for an absent key. Both errors name the
                // Kotlin property and the JSON key.
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull(
                            "accessToken",
                            "access_token",
                            reader
                        )
                    }
                }

                1 -> {
                    atPhysicalCenter = booleanAdapter.fromJson(reader)
                    if (atPhysicalCenter == null) {
                        throw Util.unexpectedNull(
                            "atPhysicalCenter",
                            "at_physical_center",
                            reader
                        )
                    }
                }

                2 -> {
                    canShowResult = booleanAdapter.fromJson(reader)
                    if (canShowResult == null) {
                        throw Util.unexpectedNull(
                            "canShowResult",
                            "can_show_result",
                            reader
                        )
                    }
                }

                3 -> {
                    canShowResultMessage = stringAdapter.fromJson(reader)
                    if (canShowResultMessage == null) {
                        throw Util.unexpectedNull(
                            "canShowResultMessage",
                            "can_show_result_message",
                            reader
                        )
                    }
                }

                4 -> {
                    canShowResultPdf = booleanAdapter.fromJson(reader)
                    if (canShowResultPdf == null) {
                        throw Util.unexpectedNull(
                            "canShowResultPdf",
                            "can_show_result_pdf",
                            reader
                        )
                    }
                }

                5 -> {
                    canShowResultPdfMessage = stringAdapter.fromJson(reader)
                    if (canShowResultPdfMessage == null) {
                        throw Util.unexpectedNull(
                            "canShowResultPdfMessage",
                            "can_show_result_pdf_message",
                            reader
                        )
                    }
                }

                6 -> {
                    canTakeTest = booleanAdapter.fromJson(reader)
                    if (canTakeTest == null) {
                        throw Util.unexpectedNull(
                            "canTakeTest",
                            "can_take_test",
                            reader
                        )
                    }
                }

                7 -> {
                    canResumeTest = booleanAdapter.fromJson(reader)
                    if (canResumeTest == null) {
                        throw Util.unexpectedNull(
                            "canResumeTest",
                            "can_resume_test",
                            reader
                        )
                    }
                }

                8 -> {
                    canUploadPdf = booleanAdapter.fromJson(reader)
                    if (canUploadPdf == null) {
                        throw Util.unexpectedNull(
                            "canUploadPdf",
                            "can_upload_pdf",
                            reader
                        )
                    }
                }

                // No null check here: an explicit null and an absent key both leave categoryName
                // null, and both are accepted.
                9 -> categoryName = nullableStringAdapter.fromJson(reader)

                10 -> {
                    enableSubmission = booleanAdapter.fromJson(reader)
                    if (enableSubmission == null) {
                        throw Util.unexpectedNull(
                            "enableSubmission",
                            "enable_submission",
                            reader
                        )
                    }
                }

                11 -> {
                    expiryEndDatetime = stringAdapter.fromJson(reader)
                    if (expiryEndDatetime == null) {
                        throw Util.unexpectedNull(
                            "expiryEndDatetime",
                            "expiry_end_datetime",
                            reader
                        )
                    }
                }

                12 -> {
                    expiryStartDatetime = stringAdapter.fromJson(reader)
                    if (expiryStartDatetime == null) {
                        throw Util.unexpectedNull(
                            "expiryStartDatetime",
                            "expiry_start_datetime",
                            reader
                        )
                    }
                }

                13 -> {
                    hasAttempted = booleanAdapter.fromJson(reader)
                    if (hasAttempted == null) {
                        throw Util.unexpectedNull(
                            "hasAttempted",
                            "has_attempted",
                            reader
                        )
                    }
                }

                // id goes through the shared Int delegate, so its JSON value must be a number that
                // the delegate accepts as an Int.
                14 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                15 -> {
                    instructions = stringAdapter.fromJson(reader)
                    if (instructions == null) {
                        throw Util.unexpectedNull(
                            "instructions",
                            "instructions",
                            reader
                        )
                    }
                }

                // Like category_name, marks_obtained is optional and kept as a nullable string
                // rather than a number.
                16 -> marksObtained = nullableStringAdapter.fromJson(reader)

                17 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                18 -> {
                    timeAllowed = intAdapter.fromJson(reader)
                    if (timeAllowed == null) {
                        throw Util.unexpectedNull(
                            "timeAllowed",
                            "time_allowed",
                            reader
                        )
                    }
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value, which may be a nested object or array, must be skipped to reach
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just past this object. This matters when
        // the object is one element of an array, such as Upcoming's results list.
        reader.endObject()
        // Arguments are evaluated in order, so the first absent required key in this list is the
        // one reported. If both id and name are missing, the error names id. categoryName and
        // marksObtained are passed through as they are and may be null.
        return Result(
            accessToken = accessToken
                ?: throw Util.missingProperty("accessToken", "access_token",
                    reader),
            atPhysicalCenter = atPhysicalCenter
                ?: throw Util.missingProperty(
                    "atPhysicalCenter",
                    "at_physical_center", reader
                ),
            canShowResult = canShowResult
                ?: throw Util.missingProperty("canShowResult",
                    "can_show_result", reader),
            canShowResultMessage = canShowResultMessage
                ?: throw Util.missingProperty(
                    "canShowResultMessage",
                    "can_show_result_message", reader
                ),
            canShowResultPdf = canShowResultPdf
                ?: throw Util.missingProperty(
                    "canShowResultPdf",
                    "can_show_result_pdf", reader
                ),
            canShowResultPdfMessage =
                canShowResultPdfMessage
                    ?: throw Util.missingProperty(
                        "canShowResultPdfMessage",
                        "can_show_result_pdf_message", reader
                    ),
            canTakeTest = canTakeTest
                ?: throw Util.missingProperty("canTakeTest",
                    "can_take_test", reader),
            canResumeTest = canResumeTest
                ?: throw Util.missingProperty("canResumeTest",
                    "can_resume_test", reader),
            canUploadPdf = canUploadPdf
                ?: throw Util.missingProperty("canUploadPdf",
                    "can_upload_pdf", reader),
            categoryName = categoryName,
            enableSubmission = enableSubmission
                ?: throw Util.missingProperty(
                    "enableSubmission",
                    "enable_submission", reader
                ),
            expiryEndDatetime = expiryEndDatetime
                ?: throw Util.missingProperty(
                    "expiryEndDatetime",
                    "expiry_end_datetime", reader
                ),
            expiryStartDatetime = expiryStartDatetime
                ?: throw Util.missingProperty(
                    "expiryStartDatetime",
                    "expiry_start_datetime", reader
                ),
            hasAttempted = hasAttempted
                ?: throw Util.missingProperty("hasAttempted",
                    "has_attempted", reader),
            id = id ?: throw Util.missingProperty("id", "id",
                reader),
            instructions = instructions
                ?: throw Util.missingProperty("instructions",
                    "instructions", reader),
            marksObtained = marksObtained,
            name = name ?: throw Util.missingProperty("name",
                "name",
                reader),
            timeAllowed = timeAllowed
                ?: throw Util.missingProperty("timeAllowed",
                    "time_allowed", reader)
        )
    }

    /**
     * Writes every key in the same order as the options table, so output read back through
     * fromJson yields an equal Result.
     */
    override fun toJson(writer: JsonWriter, value_: Result?) {
        // A null Result cannot be written as an object. Callers that need JSON null must use the
        // nullSafe wrapper, which handles null before reaching this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nineteen names are written on every call. Required properties are non-null in
        // Result, so their delegates always receive a value.
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("at_physical_center")
        booleanAdapter.toJson(writer, value_.atPhysicalCenter)
        writer.name("can_show_result")
        booleanAdapter.toJson(writer, value_.canShowResult)
        writer.name("can_show_result_message")
        stringAdapter.toJson(writer, value_.canShowResultMessage)
        writer.name("can_show_result_pdf")
        booleanAdapter.toJson(writer, value_.canShowResultPdf)
        writer.name("can_show_result_pdf_message")
        stringAdapter.toJson(writer, value_.canShowResultPdfMessage)
        writer.name("can_take_test")
        booleanAdapter.toJson(writer, value_.canTakeTest)
        writer.name("can_resume_test")
        booleanAdapter.toJson(writer, value_.canResumeTest)
        writer.name("can_upload_pdf")
        booleanAdapter.toJson(writer, value_.canUploadPdf)
        writer.name("category_name")
        // categoryName may be null here. Whether the key then appears with a JSON null or is
        // dropped depends on the writer's null-serialization setting.
        nullableStringAdapter.toJson(writer, value_.categoryName)
        writer.name("enable_submission")
        booleanAdapter.toJson(writer, value_.enableSubmission)
        writer.name("expiry_end_datetime")
        stringAdapter.toJson(writer, value_.expiryEndDatetime)
        writer.name("expiry_start_datetime")
        stringAdapter.toJson(writer, value_.expiryStartDatetime)
        writer.name("has_attempted")
        booleanAdapter.toJson(writer, value_.hasAttempted)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("instructions")
        stringAdapter.toJson(writer, value_.instructions)
        writer.name("marks_obtained")
        // Same null handling as category_name. marks_obtained is written as a string, matching how
        // fromJson reads it.
        nullableStringAdapter.toJson(writer, value_.marksObtained)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("time_allowed")
        intAdapter.toJson(writer, value_.timeAllowed)
        writer.endObject()
    }
}
