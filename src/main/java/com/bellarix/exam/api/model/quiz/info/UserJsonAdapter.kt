/*
 * Reads and writes User as a two-key JSON object through one shared String adapter. fromJson
 * collects email and name into nullable locals, skipping any other key, then builds User after
 * endObject. toJson writes email, then name.
 */
package com.bellarix.exam.api.model.quiz.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * selectName returns 0 for email and 1 for name, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    override fun toString(): String {
        return (StringBuilder(26)
                .append("GeneratedJsonAdapter(User)")
                .toString())
    }

    override fun fromJson(reader: JsonReader): User {
        var local_email: String? = null
        var local_name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null throws unexpectedNull immediately.
                0 -> local_email = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> local_name = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // Either key being absent throws missingProperty; e.g. {"email":"a"} reads fine but fails
        // on name.
        return User(
                local_email ?: throw Util.missingProperty("email", "email", reader),
                local_name ?: throw Util.missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        // Null users must go through nullSafe() instead of this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
