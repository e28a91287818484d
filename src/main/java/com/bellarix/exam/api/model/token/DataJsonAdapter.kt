/*
 * Converts JSON objects keyed expires_at and token to and from Data using Moshi's streaming reader
 * and writer. fromJson accepts the keys in any order and hands each value to an int or string
 * adapter built once from the Moshi instance. It skips any other key and fails when a field is
 * null or absent. toJson writes both keys in a fixed order.
 */
package com.bellarix.exam.api.model.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {  // adapter for Data entity
    /**
     * The order of keys here sets the indices that selectName returns: 0 for expires_at, 1 for
     * token and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expires_at", "token")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "expiresAt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    override fun toString(): String {
        return "GeneratedJsonAdapter(Data)"
    }

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var expiresAt: Int? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> expiresAt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiresAt", "expires_at", reader)
                1 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // An unknown key such as "scope": {"a": 1} is dropped along with its whole
                    // value, nested objects included, so extra fields sent by the server don't
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, and that is reported as a
        // missing property instead of a Data being built.
        return Data(
            expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expires_at")
        intAdapter.toJson(writer, value.expiresAt)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
