/*
 * Reads and writes a Data object as a JSON object with the keys id, options and question, using
 * field adapters fetched from Moshi once in the constructor. fromJson scans keys in any order and
 * fills nullable locals. It builds Data only after the object ends, failing if any field was null
 * or absent. toJson writes the three keys in a fixed order.
 */
package com.bellarix.exam.api.model.practice.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

    /**
     * The indexes 0, 1 and 2 that selectName returns follow this order, so the when branches in
     * fromJson must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "options",
            "question")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Each list element is read and written by whatever Option adapter this Moshi instance
     * resolves.
     */
    private val listOfOptionAdapter: JsonAdapter<List<Option>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Option::class.java), emptySet(), "options")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "question")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        var id: Int? = null
        var options: List<Option>? = null
        var question: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1, and a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> options = listOfOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
                        "options", reader)
                2 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
                        "question", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON leaves its local null and raises missingProperty; for example
        // {"id":1,"question":"q"} fails on options.
        return Data(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                options = options ?: throw Util.missingProperty("options_", "options", reader),
                question = question ?: throw Util.missingProperty("question", "question", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("options")
        listOfOptionAdapter.toJson(writer, value_.options)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.endObject()
    }
}
