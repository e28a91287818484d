/*
 * Reads and writes QuizTestPaperInfo as a JSON object. fromJson collects keys in any order into
 * nullable locals, throws on an explicit null, skips unknown keys, and only after the closing
 * brace requires all three fields before building the object; toJson writes them in a fixed order.
 */
package com.bellarix.exam.api.model.quiz.testpaper.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizTestPaperInfoJsonAdapter(moshi: Moshi) : JsonAdapter<QuizTestPaperInfo>() {
    /**
     * Index order here decides the when branches in fromJson: 0 is id, 1 is instructions, 2 is
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "instructions", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "instructions")

    override fun fromJson(reader: JsonReader): QuizTestPaperInfo? {
        var id: Int? = null
        var instructions: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key simply overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> instructions = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructions", "instructions", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked here rather than in the loop, so an empty object {} fails on id
        // first.
        return QuizTestPaperInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            instructions = instructions ?: throw Util.missingProperty("instructions", "instructions", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizTestPaperInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("instructions")
        stringAdapter.toJson(writer, value_.instructions)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(QuizTestPaperInfo)"
    }
}
