/*
 * Converts VerifyInstituteCodeRequest to and from a JSON object with one key, institute_code,
 * through Moshi. Reading accepts the key in any position and skips unknown keys. It throws a
 * JsonDataException when the value is null or the key is absent, and writing emits the single key.
 */
package com.bellarix.exam.api.model.organizationCode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyInstituteCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyInstituteCodeRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("institute_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "instituteCode")

    override fun toString(): String = "GeneratedJsonAdapter(VerifyInstituteCodeRequest)"

    override fun fromJson(reader: JsonReader): VerifyInstituteCodeRequest {
        var instituteCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for institute_code and -1 for any other key, so
            // {"institute_code":"A1","x":1} takes branch 0, then -1. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> instituteCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "instituteCode",
                            "institute_code",
                            reader
                        )
                -1 -> {
                    // Both the name and its value must be consumed so that the next hasNext and
                    // selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return VerifyInstituteCodeRequest(
            instituteCode = instituteCode
                ?: throw Util.missingProperty("instituteCode", "institute_code", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VerifyInstituteCodeRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("institute_code")
        stringAdapter.toJson(writer, value_.instituteCode)
        writer.endObject()
    }
}
