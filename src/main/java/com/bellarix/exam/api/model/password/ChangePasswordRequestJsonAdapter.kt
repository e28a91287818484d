/*
 * Serializes ChangePasswordRequest to a JSON object holding confirm_password, old_password,
 * password and realm, and parses it back. One string adapter is shared by all four fields. Parsing
 * fills four nullable locals from keys in any order and skips unknown keys. A null value is
 * rejected as soon as it is read, while a missing key is rejected only after the whole object is
 * consumed.
 */
package com.bellarix.exam.api.model.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("confirm_password", "old_password", "password", "realm")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "confirmPassword")

    override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordRequest)"

    override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        var confirmPassword: String? = null
        var oldPassword: String? = null
        var password: String? = null
        var realm: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 3 follow the order of names in options, not the order of the
            // constructor's parameters or of the JSON, so {"realm":"r","password":"p"} hits branch
            // 3, then 2.
            when (reader.selectName(options)) {
                0 -> confirmPassword = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmPassword", "confirm_password", reader)
                1 -> oldPassword = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oldPassword", "old_password", reader)
                2 -> password = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("password", "password", reader)
                3 -> realm = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("realm", "realm", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in parameter order, so when several keys are missing the error names
        // confirm_password first.
        return ChangePasswordRequest(
            confirmPassword = confirmPassword ?: throw Util.missingProperty("confirmPassword", "confirm_password", reader),
            oldPassword = oldPassword ?: throw Util.missingProperty("oldPassword", "old_password", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            realm = realm ?: throw Util.missingProperty("realm", "realm", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChangePasswordRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order that matches the options list, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("confirm_password")
        stringAdapter.toJson(writer, value_.confirmPassword)
        writer.name("old_password")
        stringAdapter.toJson(writer, value_.oldPassword)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("realm")
        stringAdapter.toJson(writer, value_.realm)
        writer.endObject()
    }
}
