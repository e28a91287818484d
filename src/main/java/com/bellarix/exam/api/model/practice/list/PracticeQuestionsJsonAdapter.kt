/*
 * Maps a JSON object with category_full_name, category_id, category_name and data to
 * PracticeQuestions and back. One stringAdapter serves both name fields. The data list is decoded
 * by a Moshi list adapter whose elements go through the Data adapter, which in turn decodes each
 * Option. fromJson gathers fields into nullable locals while scanning keys in any order, then
 * builds the object once the reader leaves the JSON object. toJson writes the four keys in a fixed
 * order.
 */
package com.bellarix.exam.api.model.practice.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PracticeQuestionsJsonAdapter(moshi: Moshi) : JsonAdapter<PracticeQuestions>() {

    /**
     * The indexes 0 to 3 from selectName follow this order, so reordering the names without the
     * when branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_full_name",
            "category_id", "category_name", "data")

    /**
     * Built under the name categoryFullName but also used for categoryName, since both are
     * non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "categoryFullName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "categoryId")

    private val listOfDataAdapter: JsonAdapter<List<Data>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Data::class.java), emptySet(), "data")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PracticeQuestions").append(')')
    }

    override fun fromJson(reader: JsonReader): PracticeQuestions {
        var categoryFullName: String? = null
        var categoryId: Int? = null
        var categoryName: String? = null
        var data: List<Data>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins.
            when (reader.selectName(this.options)) {
                0 -> categoryFullName = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("categoryFullName", "category_full_name", reader)
                1 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
                        "category_id", reader)
                2 -> categoryName = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("categoryName", "category_name", reader)
                // An empty JSON array is accepted and gives an empty list; only null or absence
                // fails.
                3 -> data = listOfDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every required key must have appeared; for example, an object lacking category_id throws
        // missingProperty naming categoryId and category_id.
        return PracticeQuestions(
                categoryFullName = categoryFullName ?: throw Util.missingProperty("categoryFullName",
                        "category_full_name", reader),
                categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id",
                        reader),
                categoryName = categoryName ?: throw Util.missingProperty("categoryName",
                        "category_name", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PracticeQuestions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_full_name")
        stringAdapter.toJson(writer, value_.categoryFullName)
        writer.name("category_id")
        intAdapter.toJson(writer, value_.categoryId)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("data")
        listOfDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
