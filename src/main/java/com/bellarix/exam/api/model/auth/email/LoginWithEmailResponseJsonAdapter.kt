/*
 * Converts LoginWithEmailResponse to and from a JSON object with one data key, and passes the
 * nested value to the Data adapter obtained from Moshi. It needs no bitmask or reflective
 * constructor, because the one property has no default and must be present.
 */
package com.bellarix.exam.api.model.auth.email

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginWithEmailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginWithEmailResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(),
        "data")
        override fun toString(): String = buildString(44) {
                append("GeneratedJsonAdapter(").append("LoginWithEmailResponse").append(')')
            }

    override fun fromJson(reader: JsonReader): LoginWithEmailResponse {
        var data_: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = this.dataAdapter.fromJson(reader)
                    // An explicit JSON null for data fails here, while a missing key is caught
                    // after the loop by missingProperty; if the key is repeated, the last value is
                    // kept.
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        return LoginWithEmailResponse(
            data_
        )
    }

    /**
     * A null value throws; wrap the adapter with nullSafe to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LoginWithEmailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
