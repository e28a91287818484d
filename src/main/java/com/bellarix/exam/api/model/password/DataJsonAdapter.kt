/*
 * Converts between Data and a JSON object with an integer expires_at and a string token. Keys may
 * arrive in any order and unknown keys are skipped. Both fields are required and non-null when
 * reading, and a null Data cannot be written.
 */
package com.bellarix.exam.api.model.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson: 0 is expires_at and 1 is token.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expires_at", "token")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * The capacity 26 is the exact length of the result: 21 characters of prefix, 4 for Data and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')') }

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var expiresAt: Int? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> expiresAt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
                    "expires_at", reader)

                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only caught here, after the whole object has been read. If a key
        // repeats, its last value wins.
        return Data(
            expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expires_at")
        intAdapter.toJson(writer, value_.expiresAt)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
