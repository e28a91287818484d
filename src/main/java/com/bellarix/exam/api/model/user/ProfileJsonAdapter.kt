/*
 * Moshi adapter for Profile, in which all three strings are required and non-null. fromJson
 * collects the fields in any order and skips unknown names. It fails in two ways: a JSON null for
 * a known name throws unexpectedNull at once, while a name that never appears throws
 * missingProperty only after the whole object has been read. toJson writes the three names in a
 * fixed order.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
    /**
     * Indices 0 to 2 here match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name", "user_type",
        "last_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "firstName")

    override fun toString(): String = "GeneratedJsonAdapter(Profile)"

    override fun fromJson(reader: JsonReader): Profile {
        // The locals start null, so a null after the loop means the name was never seen. A
        // duplicate name keeps the last value read.
        var firstName: String? = null
        var userType: String? = null
        var lastName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstName", "first_name", reader)
                1 -> userType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userType", "user_type", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastName", "last_name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Profile(
            firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            userType = userType ?: throw Util.missingProperty("userType", "user_type", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Profile?) {
        // Writing null is refused here; wrapping the adapter in nullSafe is the way to write a
        // null Profile.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("user_type")
        stringAdapter.toJson(writer, value_.userType)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.endObject()
    }
}
