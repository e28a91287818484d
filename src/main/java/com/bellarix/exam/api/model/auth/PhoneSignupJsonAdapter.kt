/*
 * Turns a JSON object with six string keys into a PhoneSignup and back, all through one string
 * adapter. fromJson tracks which keys appeared in a bit mask; when all six did, it calls the
 * constructor directly, otherwise it calls a reflectively found constructor that applies the
 * class's defaults for the missing ones, caching that constructor for later calls. Unknown keys
 * are skipped, and toJson always writes every key.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneSignupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhoneSignup>() {
    /**
     * Positions 0 to 5 here pair with mask bits 0x01 to 0x20 in fromJson; reordering one without
     * the other breaks the default handling.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "next_screen",
            "phone_registered",
            "phone_code_hash",
            "phone_number",
            "status",
            "error",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nextScreen")

    @Volatile
    private var constructorRef: Constructor<PhoneSignup>? = null

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("PhoneSignup").append(')') }

    override fun fromJson(reader: JsonReader): PhoneSignup {
        var nextScreen: String? = null
        var phoneRegistered: String? = null
        var phoneCodeHash: String? = null
        var phoneNumber: String? = null
        var status: String? = null
        var error: String? = null
        // A set bit marks a parameter whose default value is used.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nextScreen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextScreen", "next_screen", reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    phoneRegistered =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "phoneRegistered",
                            "phone_registered",
                            reader,
                        )
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    phoneCodeHash =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "phoneCodeHash",
                            "phone_code_hash",
                            reader,
                        )
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    phoneNumber =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0x3f.inv() is -1 with only the low six bits cleared. Example: with just status and error
        // present the mask is 0x30.inv(), bits 0x01 to 0x08 stay set, so this test fails and the
        // defaulting constructor fills nextScreen through phoneNumber with empty strings.
        return if (mask == 0x3f.inv()) {
            PhoneSignup(
                nextScreen = nextScreen as String,
                phoneRegistered = phoneRegistered as String,
                phoneCodeHash = phoneCodeHash as String,
                phoneNumber = phoneNumber as String,
                status = status as String,
                error = error as String,
            )
        } else {
            // Looks up the Kotlin default-argument constructor, which takes the six values
            // followed by the Int mask and a marker parameter.
            val localConstructor: Constructor<PhoneSignup> =
                constructorRef ?: PhoneSignup::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }
            // Null arguments stand for absent keys; the set mask bits make the constructor replace
            // them with the declared defaults, and the trailing null fills the marker slot.
            localConstructor.newInstance(
                nextScreen,
                phoneRegistered,
                phoneCodeHash,
                phoneNumber,
                status,
                error,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: PhoneSignup?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written in this order, so a field filled by its default goes out
        // as an empty string.
        writer.beginObject()
        writer.name("next_screen")
        stringAdapter.toJson(writer, value.nextScreen)
        writer.name("phone_registered")
        stringAdapter.toJson(writer, value.phoneRegistered)
        writer.name("phone_code_hash")
        stringAdapter.toJson(writer, value.phoneCodeHash)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
