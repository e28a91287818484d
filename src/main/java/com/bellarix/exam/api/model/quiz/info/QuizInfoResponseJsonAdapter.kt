/*
 * Converts between the JSON object for a quiz info reply and QuizInfoResponse, reading keys in any
 * order and writing them in one fixed order. One Options table maps each key to an index, and
 * fromJson dispatches on that index to per-type adapters built once in the constructor. Values
 * gather in nullable locals, and the response is built only after endObject, so required keys are
 * checked once every key has been seen.
 */
package com.bellarix.exam.api.model.quiz.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QuizInfoResponse>() {
    /**
     * Key order here fixes the indexes selectName returns, so each branch in fromJson depends on
     * it; moving a name means renumbering its branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("can_admin_take_test",
            "can_show_result", "can_resume_test", "can_show_result_message", "can_take_test",
            "can_take_test_message", "has_admin_attempted", "institute", "is_admin", "testpaper",
            "user", "user_id")

    /**
     * One adapter serves all six Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "canAdminTakeTest")

    /**
     * Serves both message strings, each of which must be present and non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "canShowResultMessage")

    /**
     * The three nested objects have no null check after reading, so a JSON null and an absent key
     * both end as a null property.
     */
    private val nullableInstituteAdapter: JsonAdapter<Institute?> =
            moshi.adapter(Institute::class.java, emptySet(), "institute")

    private val nullableTestpaperAdapter: JsonAdapter<Testpaper?> =
            moshi.adapter(Testpaper::class.java, emptySet(), "testpaper")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
            emptySet(), "user")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

    override fun toString(): String = "GeneratedJsonAdapter(QuizInfoResponse)"

    override fun fromJson(reader: JsonReader): QuizInfoResponse {
        // A null local means the key has not been seen yet; for a required property, null after
        // the loop means the key never appeared.
        var canAdminTakeTest: Boolean? = null
        var canShowResult: Boolean? = null
        var canResumeTest: Boolean? = null
        var canShowResultMessage: String? = null
        var canTakeTest: Boolean? = null
        var canTakeTestMessage: String? = null
        var hasAdminAttempted: Boolean? = null
        var institute: Institute? = null
        var isAdmin: Boolean? = null
        var testpaper: Testpaper? = null
        var user: User? = null
        var userId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched key's index in options, or -1 for an unlisted name; a
            // repeated key is read again and its later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes over the whole value, so an unknown key holding an object
                    // or array is skipped entirely.
                    reader.skipValue()
                }
                // A required property whose value reads as null fails at once, naming both the
                // Kotlin property and the JSON key.
                0 -> canAdminTakeTest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canAdminTakeTest", "can_admin_take_test", reader)
                1 -> canShowResult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canShowResult", "can_show_result", reader)
                2 -> canResumeTest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canResumeTest", "can_resume_test", reader)
                3 -> canShowResultMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canShowResultMessage", "can_show_result_message", reader)
                4 -> canTakeTest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canTakeTest", "can_take_test", reader)
                5 -> canTakeTestMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canTakeTestMessage", "can_take_test_message", reader)
                6 -> hasAdminAttempted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAdminAttempted", "has_admin_attempted", reader)
                7 -> institute = nullableInstituteAdapter.fromJson(reader)
                8 -> isAdmin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdmin", "is_admin", reader)
                9 -> testpaper = nullableTestpaperAdapter.fromJson(reader)
                10 -> user = nullableUserAdapter.fromJson(reader)
                11 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
            }
        }
        reader.endObject()
        // Required values still null here were never in the object and raise missingProperty; a
        // reply lacking user_id fails even if every other key is valid, while one lacking
        // testpaper builds with testpaper = null.
        return QuizInfoResponse(
                canAdminTakeTest = canAdminTakeTest ?: throw Util.missingProperty("canAdminTakeTest", "can_admin_take_test", reader),
                canShowResult = canShowResult ?: throw Util.missingProperty("canShowResult", "can_show_result", reader),
                canResumeTest = canResumeTest ?: throw Util.missingProperty("canResumeTest", "can_resume_test", reader),
                canShowResultMessage = canShowResultMessage ?: throw Util.missingProperty("canShowResultMessage", "can_show_result_message", reader),
                canTakeTest = canTakeTest ?: throw Util.missingProperty("canTakeTest", "can_take_test", reader),
                canTakeTestMessage = canTakeTestMessage ?: throw Util.missingProperty("canTakeTestMessage", "can_take_test_message", reader),
                hasAdminAttempted = hasAdminAttempted ?: throw Util.missingProperty("hasAdminAttempted", "has_admin_attempted", reader),
                institute = institute,
                isAdmin = isAdmin ?: throw Util.missingProperty("isAdmin", "is_admin", reader),
                testpaper = testpaper,
                user = user,
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizInfoResponse?) {
        // Only a non-null response can be written; nullable values must go through a nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All twelve keys are written on every call, in the same order as options, with the nested
        // objects passed to their nullable adapters even when null.
        writer.beginObject()
        writer.name("can_admin_take_test")
        booleanAdapter.toJson(writer, value_.canAdminTakeTest)
        writer.name("can_show_result")
        booleanAdapter.toJson(writer, value_.canShowResult)
        writer.name("can_resume_test")
        booleanAdapter.toJson(writer, value_.canResumeTest)
        writer.name("can_show_result_message")
        stringAdapter.toJson(writer, value_.canShowResultMessage)
        writer.name("can_take_test")
        booleanAdapter.toJson(writer, value_.canTakeTest)
        writer.name("can_take_test_message")
        stringAdapter.toJson(writer, value_.canTakeTestMessage)
        writer.name("has_admin_attempted")
        booleanAdapter.toJson(writer, value_.hasAdminAttempted)
        writer.name("institute")
        nullableInstituteAdapter.toJson(writer, value_.institute)
        writer.name("is_admin")
        booleanAdapter.toJson(writer, value_.isAdmin)
        writer.name("testpaper")
        nullableTestpaperAdapter.toJson(writer, value_.testpaper)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
