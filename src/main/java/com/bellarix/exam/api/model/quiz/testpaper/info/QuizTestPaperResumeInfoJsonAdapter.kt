/*
 * Reads and writes QuizTestPaperResumeInfo as a JSON object, following the same pattern as the
 * test paper info adapter but with five fields. Three adapters are shared by type: strings for
 * both timestamps, booleans for both flags, and int for the duration. fromJson fills nullable
 * locals in any key order, ignores unknown keys and checks presence only once the object closes;
 * toJson emits all five in declaration order.
 */
package com.bellarix.exam.api.model.quiz.testpaper.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizTestPaperResumeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<QuizTestPaperResumeInfo>() {
    /**
     * Positions in this list are the when branch numbers below, so reordering it requires
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expiry_end_datetime", "attempted_at", "time_duration", "can_resume_testpaper", "show_result_after_submit")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "expiry_end_datetime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "time_duration")
    /**
     * Shared by both flags, even though it is created under the can_resume_testpaper name.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "can_resume_testpaper")

    override fun fromJson(reader: JsonReader): QuizTestPaperResumeInfo? {
        var expiryEndDatetime: String? = null
        var attemptedAt: String? = null
        var timeDuration: Int? = null
        var canResumeTestpaper: Boolean? = null
        var showResultAfterSubmit: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Timestamps are taken verbatim, with no date parsing or validation.
                0 -> expiryEndDatetime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiry_end_datetime", "expiry_end_datetime", reader)
                1 -> attemptedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attempted_at", "attempted_at", reader)
                // An explicit null, as in {"time_duration": null}, throws here immediately, before
                // any later key is read.
                2 -> timeDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time_duration", "time_duration", reader)
                3 -> canResumeTestpaper = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("can_resume_testpaper", "can_resume_testpaper", reader)
                4 -> showResultAfterSubmit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show_result_after_submit", "show_result_after_submit", reader)
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it and its value are
                    // skipped separately.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null; for example, an object with only the
        // two timestamps fails on time_duration, the first absent field checked.
        return QuizTestPaperResumeInfo(
            expiry_end_datetime = expiryEndDatetime ?: throw Util.missingProperty("expiry_end_datetime", "expiry_end_datetime", reader),
            attempted_at = attemptedAt ?: throw Util.missingProperty("attempted_at", "attempted_at", reader),
            time_duration = timeDuration ?: throw Util.missingProperty("time_duration", "time_duration", reader),
            can_resume_testpaper = canResumeTestpaper ?: throw Util.missingProperty("can_resume_testpaper", "can_resume_testpaper", reader),
            show_result_after_submit = showResultAfterSubmit ?: throw Util.missingProperty("show_result_after_submit", "show_result_after_submit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizTestPaperResumeInfo?) {
        // This adapter rejects null; callers wanting null output must wrap it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiry_end_datetime")
        stringAdapter.toJson(writer, value_.expiry_end_datetime)
        writer.name("attempted_at")
        stringAdapter.toJson(writer, value_.attempted_at)
        writer.name("time_duration")
        intAdapter.toJson(writer, value_.time_duration)
        writer.name("can_resume_testpaper")
        booleanAdapter.toJson(writer, value_.can_resume_testpaper)
        writer.name("show_result_after_submit")
        booleanAdapter.toJson(writer, value_.show_result_after_submit)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(QuizTestPaperResumeInfo)"
    }
}
