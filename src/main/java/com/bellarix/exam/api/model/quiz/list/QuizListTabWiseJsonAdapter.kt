/*
 * Moshi adapter that reads and writes QuizListTabWise objects one field at a time. fromJson walks
 * the object once, matches each name against options by index, and skips names it does not know,
 * then builds the object. Every field is nullable, so a missing or null name, next or results
 * stays null. toJson always writes all three names, including null values.
 */
package com.bellarix.exam.api.model.quiz.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QuizListTabWiseJsonAdapter(moshi: Moshi) : JsonAdapter<QuizListTabWise>() {
    /**
     * The order here fixes the indices 0, 1 and 2 that selectName returns in fromJson. Reordering
     * these names without also reordering the branches would fill the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "next", "results")

    /**
     * One adapter serves both name and next, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java),
                    emptySet(), "results")

    override fun toString(): String = "GeneratedJsonAdapter(QuizListTabWise)"

    override fun fromJson(reader: JsonReader): QuizListTabWise {
        var name: String? = null
        var next: String? = null
        var results: List<Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> results = nullableListOfResultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QuizListTabWise(name, next, results)
    }

    override fun toJson(writer: JsonWriter, value_: QuizListTabWise?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("results")
        nullableListOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
