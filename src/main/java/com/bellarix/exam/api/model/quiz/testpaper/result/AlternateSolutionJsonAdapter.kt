/*
 * Reads and writes AlternateSolution as a JSON object holding a solution string array and a
 * user_answer string. fromJson walks the keys once and uses the index from a name table to pick
 * the list adapter or the string adapter, skipping any other key. After endObject it checks that
 * both values arrived. toJson writes the two keys in the same fixed order.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AlternateSolutionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlternateSolution>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("solution", "user_answer")

    /**
     * Requests an adapter for the parameterized type List<String>, since the plain List class
     * would leave the element type unstated.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "solution"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userAnswer")

    override fun toString(): String = "GeneratedJsonAdapter(AlternateSolution)"

    override fun fromJson(reader: JsonReader): AlternateSolution {
        reader.beginObject()
        var solution: List<String>? = null
        var userAnswer: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array still counts as present; only a null value or an absent key
                // fails.
                0 -> { solution = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("solution", "solution", reader) }
                1 -> { userAnswer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAnswer", "user_answer", reader) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Each missing value throws missingProperty, which names both the Kotlin property and the
        // JSON key.
        return AlternateSolution(
            solution = solution ?: throw Util.missingProperty("solution", "solution", reader),
            userAnswer = userAnswer ?: throw Util.missingProperty("userAnswer", "user_answer", reader)
        )
    }

    /**
     * Passing null throws, so a caller that wants a JSON null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AlternateSolution?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("solution"); listOfStringAdapter.toJson(writer, value_.solution)
        writer.name("user_answer"); stringAdapter.toJson(writer, value_.userAnswer)
        writer.endObject()
    }
}
