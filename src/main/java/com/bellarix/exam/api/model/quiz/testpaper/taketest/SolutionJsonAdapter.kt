/*
 * Reads and writes Solution as a JSON object for Moshi. fromJson walks the keys once, keeps each
 * value in a nullable local, and checks the required ones after endObject. toJson writes the five
 * keys in a fixed order under their snake_case wire names.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SolutionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Solution>() {
    /**
     * Indexes 0 to 4 match the branches in fromJson. These are the wire names, so user_answer maps
     * to userAnswer.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image2_uploaded", "image_uploaded", "selected",
        "user_answer")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One boxed Boolean adapter serves both image flags, so either flag may be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "image2Uploaded")

    /**
     * Also used for userAnswer; both string fields are required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "selected")

    override fun toString(): String = "GeneratedJsonAdapter(Solution)"

    override fun fromJson(reader: JsonReader): Solution {
        reader.beginObject()
        var id: Int? = null
        var image2Uploaded: Boolean? = null
        var imageUploaded: Boolean? = null
        var selected: String? = null
        var userAnswer: String? = null
        while (reader.hasNext()) {
            // Unmatched keys return -1 and are skipped. For a repeated key, the last value read is
            // kept.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // A null or missing image flag simply leaves the property null.
                1 -> image2Uploaded = nullableBooleanAdapter.fromJson(reader)
                2 -> imageUploaded = nullableBooleanAdapter.fromJson(reader)
                3 -> selected = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                // Errors name both the Kotlin property and the JSON key, which differ only for
                // userAnswer.
                4 -> userAnswer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAnswer", "user_answer",
                    reader)
            }
        }
        reader.endObject()
        // Example: {"id":7,"selected":"B"} reaches this point with userAnswer still null, so
        // missingProperty is thrown for user_answer.
        return Solution(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image2Uploaded = image2Uploaded,
            imageUploaded = imageUploaded,
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
            userAnswer = userAnswer ?: throw Util.missingProperty("userAnswer", "user_answer", reader)
        )
    }

    /**
     * Null input throws instead of writing a JSON null; use nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: Solution?) {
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
