/*
 * Parses and writes TokenRenewResponse, whose only field is an object under data. That object is
 * passed to the Data adapter obtained from Moshi. Other keys are skipped, and data must be present
 * and non-null.
 */
package com.bellarix.exam.api.model.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRenewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenRenewResponse>() {  // adapter for TokenRenewResponse entity
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")
    override fun toString(): String {
        return "GeneratedJsonAdapter(TokenRenewResponse)"
    }

    override fun fromJson(reader: JsonReader): TokenRenewResponse {
        reader.beginObject()
        var data: Data? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested object is parsed inside the Data adapter, so a null or missing field
                // in it fails from within this call.
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()  // skip }
        // data is still unset here when the object lacked the key, so for example {} throws a
        // missing property error.
        return TokenRenewResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenRenewResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
