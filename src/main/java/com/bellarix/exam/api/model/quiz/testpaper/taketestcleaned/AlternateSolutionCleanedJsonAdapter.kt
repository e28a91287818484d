/*
 * Converts AlternateSolutionCleaned to and from a JSON object using Moshi's streaming reader and
 * writer. Reading gathers the three keys, in any order, into nullable locals and skips unknown
 * keys. It builds the object only after every key has been seen. Writing emits all three keys in a
 * fixed order. Both directions share one String adapter.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlternateSolutionCleanedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlternateSolutionCleaned>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * this order must match the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "selected",
        "user_answer")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AlternateSolutionCleaned").append(')')
    }

    override fun fromJson(reader: JsonReader): AlternateSolutionCleaned {
        var id: String? = null
        var selected: String? = null
        var userAnswer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is present with a JSON null fails at once with unexpectedNull. A key that
            // is absent is caught later by missingProperty. If a key repeats, its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    selected = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                            "selected", reader)
                }
                2 -> {
                    userAnswer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAnswer",
                            "user_answer", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlternateSolutionCleaned(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            selected = selected ?:
                    throw Util.missingProperty("selected", "selected", reader),
            userAnswer = userAnswer ?:
                    throw Util.missingProperty("userAnswer", "user_answer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlternateSolutionCleaned?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, so the output always reads
        // {"id":…,"selected":…,"user_answer":…}, whatever order the input used.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("selected")
        stringAdapter.toJson(writer, value_.selected)
        writer.name("user_answer")
        stringAdapter.toJson(writer, value_.userAnswer)
        writer.endObject()
    }
}
