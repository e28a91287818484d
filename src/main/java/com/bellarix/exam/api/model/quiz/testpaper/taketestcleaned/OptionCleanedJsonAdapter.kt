/*
 * Reads and writes OptionCleaned as a two-key JSON object with Moshi's streaming API. fromJson
 * matches keys against a prebuilt options table, keeps the last value seen for each key and skips
 * unknown keys. It constructs the object only after the closing brace. toJson writes both keys in
 * a fixed order. Separate Int and String adapters come from the supplied Moshi.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionCleanedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OptionCleaned>() {
    private val options: JsonReader.Options = JsonReader.Options.of("optionID", "selected")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "optionID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "selected")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OptionCleaned").append(')')
    }

    override fun fromJson(reader: JsonReader): OptionCleaned {
        var optionID: Int? = null
        var selected: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either key throws unexpectedNull at once. An absent key throws
            // missingProperty after endObject, so a partly filled object is never built.
            when (reader.selectName(options)) {
                0 -> optionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionID",
                        "optionID", reader)
                1 -> selected = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                        "selected", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"optionID":3,"selected":"1","extra":true} yields OptionCleaned(3, "1"),
        // and the extra key is skipped.
        return OptionCleaned(
            optionID = optionID ?: throw Util.missingProperty("optionID", "optionID", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OptionCleaned?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always puts optionID before selected, whatever order the input used.
        writer.beginObject()
        writer.name("optionID")
        intAdapter.toJson(writer, value_.optionID)
        writer.name("selected")
        stringAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
