/*
 * Converts Option to and from a JSON object with option, optionID and selected members. fromJson
 * collects each value into a nullable local and skips unknown names. It builds Option only once
 * all three are present, and toJson writes the three back in the same order.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {

    /**
     * Positions here are the indices selectName returns: 0 option, 1 optionID, 2 selected.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "option",
        "optionID",
        "selected"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "option")
    /**
     * Uses the primitive int type, so optionID must be a JSON number, and a null there throws
     * through unexpectedNull instead of becoming 0.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "optionID")

    override fun fromJson(reader: JsonReader): Option {
        var option: String? = null
        var optionID: Int? = null
        var selected: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> option = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option", "option", reader)
                1 -> optionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionID", "optionID", reader)
                // selected shares the String adapter with option, and a repeated name overwrites
                // the earlier value.
                2 -> selected = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are reported in argument order, so an object lacking both option and
        // selected reports option.
        return Option(
            option = option ?: throw Util.missingProperty("option", "option", reader),
            optionID = optionID ?: throw Util.missingProperty("optionID", "optionID", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
        )
    }

    /**
     * Null is rejected rather than written as JSON null, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option")
        stringAdapter.toJson(writer, value.option)
        writer.name("optionID")
        intAdapter.toJson(writer, value.optionID)
        writer.name("selected")
        stringAdapter.toJson(writer, value.selected)
        writer.endObject()
    }

    override fun toString(): String {
        // Same 28-character capacity as the Fields adapter: 21 for the prefix, 6 for Option and 1
        // for the parenthesis.
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Option").append(')')
        }
    }
}
