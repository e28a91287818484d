/*
 * Converts QuizReportCardResponse to and from JSON with Moshi, mapping its snake_case keys to the
 * Kotlin properties. The delegate adapters are fetched once from the Moshi instance at
 * construction and reused on every call. fromJson reads keys in any order into local nullable
 * variables, then builds the response. It throws if count, current_page_name or start_count is
 * absent or JSON null, while next, previous and results may be absent or null. toJson writes all
 * six keys in a fixed order.
 */
package com.bellarix.exam.api.model.quizreportcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuizReportCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizReportCardResponse>() {

    /**
     * The order of these names matters: selectName returns a key's index in this list, and the
     * when branches in fromJson match on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "current_page_name",
        "next",
        "previous",
        "results",
        "start_count"
    )

    /**
     * One adapter serves both count and start_count.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currentPageName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "next")

    private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Result::class.java),
            emptySet(),
            "results"
        )

    override fun fromJson(reader: JsonReader): QuizReportCardResponse {
        var count: Int? = null
        var currentPageName: String? = null
        var next: String? = null
        var previous: String? = null
        var results: List<Result>? = null
        var startCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1 and leaves its name unread, so the name and then its value
            // are skipped. This lets fields this class does not model pass without error.
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count", "count", reader
                )
                1 -> currentPageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currentPageName", "current_page_name", reader
                )
                // A JSON null or an absent key leaves next, previous and results null without
                // raising an error.
                2 -> next = nullableStringAdapter.fromJson(reader)
                3 -> previous = nullableStringAdapter.fromJson(reader)
                4 -> results = nullableListOfResultAdapter.fromJson(reader)
                5 -> startCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startCount", "start_count", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appeared leaves its local variable null, which raises
        // missingProperty naming both the property and the JSON key. For example,
        // {"count":3,"current_page_name":"a"} fails on start_count.
        return QuizReportCardResponse(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            currentPageName = currentPageName
                ?: throw Util.missingProperty(
                    "currentPageName", "current_page_name", reader
                ),
            next = next,
            previous = previous,
            results = results,
            startCount = startCount
                ?: throw Util.missingProperty("startCount", "start_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizReportCardResponse?) {
        // A null top-level value is rejected here, so callers that must write null have to wrap
        // the adapter with nullSafe.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("current_page_name")
        stringAdapter.toJson(writer, value_.currentPageName)
        // Null next, previous and results go through the nullable adapter. Whether their keys
        // appear in the output then depends on the writer's serializeNulls setting.
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value_.previous)
        writer.name("results")
        nullableListOfResultAdapter.toJson(writer, value_.results)
        writer.name("start_count")
        intAdapter.toJson(writer, value_.startCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuizReportCardResponse)"
}
