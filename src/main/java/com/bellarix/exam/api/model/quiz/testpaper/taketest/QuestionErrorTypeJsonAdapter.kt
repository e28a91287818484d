/*
 * Converts a QuestionErrorType to and from a JSON object with the keys id, is_comment_required and
 * text. fromJson matches each key against a table, keeps the values in local nullable variables
 * and builds the object only after the whole object is read. toJson writes the three keys in a
 * fixed order. All three properties are required.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for model [QuestionErrorType].
 */
internal class QuestionErrorTypeJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionErrorType>() {
    /**
     * A position in this table is the branch number in fromJson (0 id, 1 is_comment_required, 2
     * text), so reordering the names without changing the branches puts values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "is_comment_required",
            "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isCommentRequired")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "text")

    /**
     * The capacity 39 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 17 for "QuestionErrorType" and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("QuestionErrorType").append(')') }

    override fun fromJson(reader: JsonReader): QuestionErrorType {
        var id: Int? = null
        var isCommentRequired: Boolean? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key sent as JSON null fails here at once, while a key that never appears is
                // caught only after the loop by missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> isCommentRequired = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isCommentRequired", "is_comment_required", reader)

                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value after an unknown key must be consumed too, or the next selectName
                    // would meet a value where it expects a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QuestionErrorType(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isCommentRequired = isCommentRequired ?: throw Util.missingProperty("isCommentRequired",
                    "is_comment_required", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuestionErrorType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_comment_required")
        booleanAdapter.toJson(writer, value_.isCommentRequired)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
