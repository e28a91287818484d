/*
 * Maps Option to and from a JSON object with four keys: three integers and one string. fromJson
 * loops over the object's keys and uses the matched index from a name table to pick both the field
 * and the int or string adapter. It ignores unknown keys and, after the closing brace, requires
 * all four values. toJson emits the keys in table order.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Option>() {

    /**
     * The index order here must match the when branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isCorrectOption", "option", "optionID", "selected")

    /**
     * One int adapter serves isCorrectOption, optionID and selected alike.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "isCorrectOption")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "option")

    override fun toString(): String = "GeneratedJsonAdapter(Option)"

    override fun fromJson(reader: JsonReader): Option {
        reader.beginObject()
        // Nullable holders let fromJson tell a key it never saw from one it read, because the
        // Kotlin fields themselves cannot be null.
        var isCorrectOption: Int? = null
        var option: String? = null
        var optionID: Int? = null
        var selected: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { isCorrectOption = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCorrectOption", "isCorrectOption", reader) }
                1 -> { option = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option", "option", reader) }
                2 -> { optionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionID", "optionID", reader) }
                3 -> { selected = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // The checks run in argument order, so an object missing both option and selected reports
        // option first.
        return Option(
            isCorrectOption = isCorrectOption ?: throw Util.missingProperty("isCorrectOption", "isCorrectOption", reader),
            option = option ?: throw Util.missingProperty("option", "option", reader),
            optionID = optionID ?: throw Util.missingProperty("optionID", "optionID", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCorrectOption"); intAdapter.toJson(writer, value_.isCorrectOption)
        writer.name("option"); stringAdapter.toJson(writer, value_.option)
        writer.name("optionID"); intAdapter.toJson(writer, value_.optionID)
        writer.name("selected"); intAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
