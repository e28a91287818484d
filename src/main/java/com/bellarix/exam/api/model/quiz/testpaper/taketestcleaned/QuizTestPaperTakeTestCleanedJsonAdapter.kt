/*
 * Converts QuizTestPaperTakeTestCleaned to and from JSON with Moshi's streaming reader and writer.
 * The constructor takes one adapter per value type from the given Moshi instance, and both
 * directions reuse them. fromJson matches each key against a fixed name table and holds the values
 * in nullable locals. It builds the object only once the whole JSON object has been read, so every
 * required field is checked at the end. toJson writes all twelve keys in one fixed order.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuizTestPaperTakeTestCleanedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizTestPaperTakeTestCleaned>() {
    /**
     * The position of each name is the index selectName returns, and the when branches 0 to 11 in
     * fromJson rely on this order. Inserting a name in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessCode", "attemptId", "category_full_name", "category_id", "correctAnswered",
        "noOfQuestions", "sections", "testDuration", "testPaperID", "testPaperName", "timeTaken",
        "userId"
    )
    /**
     * This one String adapter serves all four String fields, not only accessCode; the last
     * argument is just the property named in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "accessCode")
    /**
     * Shared by all seven Int fields, from attemptId through userId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "attemptId")
    /**
     * This is the only delegate whose result may be null, because sections is the only optional
     * property.
     */
    private val nullableListOfSectionCleanedAdapter: JsonAdapter<List<SectionCleaned>?> = moshi.adapter<List<SectionCleaned>?>(Types.newParameterizedType(List::class.java, SectionCleaned::class.java), emptySet(), "sections")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("QuizTestPaperTakeTestCleaned").append(')')
        }

    /**
     * If a key appears twice, the later value overwrites the earlier one, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): QuizTestPaperTakeTestCleaned {
        var accessCode0: String? = null
        var attemptId0: Int? = null
        var categoryFullName0: String? = null
        var categoryId0: Int? = null
        var correctAnswered0: String? = null
        var noOfQuestions0: Int? = null
        var sections: List<SectionCleaned>? = null
        var testDuration0: Int? = null
        var testPaperID0: Int? = null
        var testPaperName0: String? = null
        var timeTaken0: Int? = null
        var userId0: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key that is present but holds JSON null fails here at once with
                // unexpectedNull. A key that is absent fails only after the loop, with
                // missingProperty. Both messages give the Kotlin name and the JSON name, for
                // example categoryFullName and category_full_name.
                0 -> accessCode0 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessCode", "accessCode", reader)
                1 -> attemptId0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptId", "attemptId", reader)
                2 -> categoryFullName0 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryFullName", "category_full_name", reader)
                3 -> categoryId0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id", reader)
                4 -> correctAnswered0 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correctAnswered", "correctAnswered", reader)
                5 -> noOfQuestions0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOfQuestions", "noOfQuestions", reader)
                // No null check here: a null or absent sections entry leaves the list null.
                6 -> sections = nullableListOfSectionCleanedAdapter.fromJson(reader)
                7 -> testDuration0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testDuration", "testDuration", reader)
                8 -> testPaperID0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testPaperID", "testPaperID", reader)
                9 -> testPaperName0 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testPaperName", "testPaperName", reader)
                10 -> timeTaken0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeTaken", "timeTaken", reader)
                11 -> userId0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown keys are skipped as a name and value pair, so extra server fields
                    // are ignored and do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> { }
            }
        }
        reader.endObject()
        // The required fields are checked in constructor order, so when several are missing, only
        // the first one, such as accessCode, is reported.
        return QuizTestPaperTakeTestCleaned(
            accessCode0 ?: throw Util.missingProperty("accessCode", "accessCode", reader),
            attemptId0 ?: throw Util.missingProperty("attemptId", "attemptId", reader),
            categoryFullName0 ?: throw Util.missingProperty("categoryFullName", "category_full_name", reader),
            categoryId0 ?: throw Util.missingProperty("categoryId", "category_id", reader),
            correctAnswered0 ?: throw Util.missingProperty("correctAnswered", "correctAnswered", reader),
            noOfQuestions0 ?: throw Util.missingProperty("noOfQuestions", "noOfQuestions", reader),
            sections,
            testDuration0 ?: throw Util.missingProperty("testDuration", "testDuration", reader),
            testPaperID0 ?: throw Util.missingProperty("testPaperID", "testPaperID", reader),
            testPaperName0 ?: throw Util.missingProperty("testPaperName", "testPaperName", reader),
            timeTaken0 ?: throw Util.missingProperty("timeTaken", "timeTaken", reader),
            userId0 ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: QuizTestPaperTakeTestCleaned?
    ) {
        // A null value is rejected here rather than written as JSON null; nullable positions need
        // the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table, and the JSON names keep their
        // underscores, such as category_id.
        writer.beginObject()
        writer.name("accessCode")
        this.stringAdapter.toJson(writer, value_.accessCode)
        writer.name("attemptId")
        this.intAdapter.toJson(writer, value_.attemptId)
        writer.name("category_full_name")
        this.stringAdapter.toJson(writer, value_.categoryFullName)
        writer.name("category_id")
        this.intAdapter.toJson(writer, value_.categoryId)
        writer.name("correctAnswered")
        this.stringAdapter.toJson(writer, value_.correctAnswered)
        writer.name("noOfQuestions")
        this.intAdapter.toJson(writer, value_.noOfQuestions)
        writer.name("sections")
        this.nullableListOfSectionCleanedAdapter.toJson(writer, value_.sections)
        writer.name("testDuration")
        this.intAdapter.toJson(writer, value_.testDuration)
        writer.name("testPaperID")
        this.intAdapter.toJson(writer, value_.testPaperID)
        writer.name("testPaperName")
        this.stringAdapter.toJson(writer, value_.testPaperName)
        writer.name("timeTaken")
        this.intAdapter.toJson(writer, value_.timeTaken)
        writer.name("userId")
        this.intAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
