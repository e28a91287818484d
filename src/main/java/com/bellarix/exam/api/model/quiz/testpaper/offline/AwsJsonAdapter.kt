/*
 * Converts Aws to and from JSON with Moshi by matching each name in the object against a fixed
 * options table and writing both keys back out. The nested fields object and the url string are
 * handed to adapters fetched from the Moshi instance, so their parsing rules live in those
 * adapters. Absent keys leave the matching property null instead of failing.
 */
package com.bellarix.exam.api.model.quiz.testpaper.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AwsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Aws>() {
    /**
     * Index order here sets the branch numbers in fromJson: 0 is fields and 1 is url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fields", "url")

    private val nullableFieldsAdapter: JsonAdapter<Fields?> = moshi.adapter(Fields::class.java,
            emptySet(), "fields")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Aws").append(')') }

    override fun fromJson(reader: JsonReader): Aws {
        var fields: Fields? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Repeated keys overwrite earlier values, so the last occurrence wins.
                0 -> fields =nullableFieldsAdapter.fromJson(reader)
                1 -> url =nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Aws(
            fields = fields,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: Aws?) {
        // A null Aws is refused rather than written as JSON null; callers that need null output
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        nullableFieldsAdapter.toJson(writer, value_.fields)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
