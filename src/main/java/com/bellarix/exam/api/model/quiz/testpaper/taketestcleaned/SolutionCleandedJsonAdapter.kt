/*
 * Converts between JSON objects and SolutionCleanded values with Moshi. fromJson walks the
 * object's keys once, stores each matched value in a local and builds the result only after
 * endObject, so key order is free and a repeated key keeps its last value. toJson writes all five
 * keys in a fixed order. Both directions use the three field adapters, which are built once from
 * the constructor's Moshi.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SolutionCleandedJsonAdapter(moshi: Moshi) : JsonAdapter<SolutionCleanded>() {

    /**
     * The order of these keys fixes the indexes that selectName returns, and the when branches
     * below rely on them; inserting a key in the middle shifts every later branch.
     */
    private val options: Options = Options.of(
            "id",
            "image2_uploaded",
            "image_uploaded",
            "selected",
            "user_answer")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "image2Uploaded")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "selected")

    /**
     * 38 is the exact text length: 21 characters of prefix, 16 of class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("SolutionCleanded").append(')')
        }

    override fun fromJson(reader: JsonReader): SolutionCleanded {
        var id: Int? = null
        var image2Uploaded: Boolean? = null
        var image: Boolean? = null
        var selected: String? = null
        var userAnswer: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                // Both image flags use the nullable adapter, so a JSON null or an absent key
                // leaves them null without error.
                1 -> image2Uploaded = nullableBooleanAdapter.fromJson(reader)

                2 -> image = nullableBooleanAdapter.fromJson(reader)

                3 -> selected = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("selected", "selected", reader)

                4 -> userAnswer = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userAnswer", "user_answer", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName left the unmatched name unread, so the name and then its value
                    // are skipped; without skipValue the next loop pass would read the value as a
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id, selected and user_answer are required, and a missing one throws a JsonDataException
        // naming both property and key; for example, {"id":1,"selected":"a"} fails on userAnswer.
        return SolutionCleanded(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                image2Uploaded = image2Uploaded,
                imageUploaded = image,
                selected = selected ?: throw Util.missingProperty("selected", "selected",
                        reader),
                userAnswer = userAnswer ?: throw Util.missingProperty("userAnswer",
                        "user_answer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SolutionCleanded?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("image2_uploaded")
        nullableBooleanAdapter.toJson(writer, value_.image2Uploaded)
        writer.name("image_uploaded")
        nullableBooleanAdapter.toJson(writer, value_.imageUploaded)
        writer.name("selected")
        stringAdapter.toJson(writer, value_.selected)
        writer.name("user_answer")
        stringAdapter.toJson(writer, value_.userAnswer)
        writer.endObject()
    }
}
