/*
 * Converts EmailSignupResponse to and from a JSON object whose only recognised key is data, and
 * hands the nested value to the Data adapter obtained from Moshi. Unknown keys are skipped, and
 * data must be present with a non-null value.
 */
package com.bellarix.exam.api.model.auth.email.signup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailSignupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailSignupResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(),
            "data")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("EmailSignupResponse").append(')') }

    override fun fromJson(reader: JsonReader): EmailSignupResponse {
        var data_: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws unexpectedNull; if the key repeats, the last value wins.
                0 -> data_ = this.dataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        // data_ can still be null here only when the key never appeared, and that case throws
        // missingProperty.
        return EmailSignupResponse(
            data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Throws on a null response instead of writing JSON null; otherwise it writes only the data
     * key.
     */
    override fun toJson(writer: JsonWriter, value_: EmailSignupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
