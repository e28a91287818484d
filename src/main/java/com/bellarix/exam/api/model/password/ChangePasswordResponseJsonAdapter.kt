/*
 * Maps ChangePasswordResponse to and from a JSON object whose only key, data, holds a nested
 * object handled by the Data adapter obtained from Moshi. Unknown keys are skipped, and a null or
 * absent data value raises an error.
 */
package com.bellarix.exam.api.model.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Data> =
        moshi.adapter(Data::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordResponse)"

    override fun fromJson(reader: JsonReader): ChangePasswordResponse {
        var data: Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors for this field name the property data_, while the JSON key is data.
                0 -> data = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChangePasswordResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChangePasswordResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nested object is written by the same Data adapter that is used for reading.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
