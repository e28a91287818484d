/*
 * Converts between JSON objects and RecentTransaction by matching each key to its index in a fixed
 * name list. fromJson reads the keys in any order into local nullables and skips keys it does not
 * know. It builds the object only after the whole object is read, so a missing required key is
 * found only at the end. toJson writes the five keys back in a fixed order.
 */
package com.bellarix.exam.api.model.recenttransaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ADAPTER TO FETCH DATA FROM THE JSON RESPONSE AND PARSE THEM TO A KOTLIN OBJECT
 */
class RecentTransactionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentTransaction>() {
    /**
     * selectName returns an index into this list, and the when in fromJson maps 0 to count through
     * 4 to results, so reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "count",
            "current_page_name",
            "next",
            "previous",
            "results"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java,
            emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "currentPageName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "next")

    private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Result::class.java),
            emptySet(), "results")

    /**
     * A capacity of 39 is the exact output length: 21 characters for the prefix, 17 for
     * RecentTransaction and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RecentTransaction").append(')')
    }

    override fun fromJson(reader: JsonReader): RecentTransaction {
        var count: Int? = null
        var currentPageName: String? = null
        var next: String? = null
        var previous: String? = null
        var results: List<Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name only on a match, so the -1 branch must skip the name
            // before its value. A repeated key overwrites its earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // A JSON null for count or current_page_name fails here at once, while an absent
                // key is only caught after the loop.
                0 -> count = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("count", "count", reader)
                1 -> currentPageName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("currentPageName", "current_page_name", reader)

                2 -> next = nullableStringAdapter.fromJson(reader)
                3 -> previous = nullableStringAdapter.fromJson(reader)
                4 -> results = nullableListOfResultAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"count":2,"current_page_name":"a"} yields count 2, page a, and null next,
        // previous and results, while dropping count throws a missing-property error.
        return RecentTransaction(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            currentPageName = currentPageName ?: throw Util.missingProperty("currentPageName", "current_page_name", reader),
            next = next,
            previous = previous,
            results = results)
    }

    override fun toJson(writer: JsonWriter, value_: RecentTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("current_page_name")
        stringAdapter.toJson(writer, value_.currentPageName)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value_.previous)
        writer.name("results")
        nullableListOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
