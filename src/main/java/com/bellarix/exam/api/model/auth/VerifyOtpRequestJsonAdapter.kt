/*
 * Converts VerifyOtpRequest to and from a JSON object with three string keys: phone_code_hash,
 * phone_number and phone_code. fromJson reads the keys in any order, throws on an explicit JSON
 * null for any of them, skips unknown keys and records which keys it saw in a bit mask. toJson
 * writes all three back under the same names. The reflective constructor is looked up only when a
 * key is missing, and is then cached for later calls.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyOtpRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyOtpRequest>() {
    /**
     * Option indexes 0 to 2 are the branch numbers in fromJson and also the mask bits those
     * branches clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone_code_hash",
        "phone_number", "phone_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "phoneCodeHash")

    /**
     * Volatile so that a constructor cached by one thread is visible to others. Concurrent first
     * calls may each look it up, and the later write replaces the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VerifyOtpRequest>? = null

    override fun fromJson(reader: JsonReader): VerifyOtpRequest {
        var phoneCodeHash: String? = null
        var phoneNumber: String? = null
        var phoneCode: String? = null
        // The mask starts with every bit set, and each key found clears its own bit, so a bit
        // still set marks an absent key. A duplicate key overwrites the earlier value and clears
        // the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phoneCodeHash = stringAdapter.fromJson(reader)
                    if (phoneCodeHash == null) {
                        throw Util.unexpectedNull("phoneCodeHash", "phone_code_hash", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    phoneCode = stringAdapter.fromJson(reader)
                    if (phoneCode == null) {
                        throw Util.unexpectedNull("phoneCode", "phone_code", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all three keys are present, clearing bits 0, 1 and 2 from -1 gives 0xfffffff8. The
        // plain constructor then runs, and the !! checks cannot fail because each branch threw on
        // null.
        if (mask == 0xfffffff8.toInt()) {
            return VerifyOtpRequest(
                phoneCodeHash = phoneCodeHash!!,
                phoneNumber = phoneNumber!!,
                phoneCode = phoneCode!!
            )
        } else {
            // Otherwise Kotlin's defaults constructor takes the mask as its int argument and, for
            // each set bit, uses the parameter's declared default instead of the null passed in.
            // The trailing null fills the marker slot.
            val localConstructor: Constructor<VerifyOtpRequest> = this.constructorRef ?:
            VerifyOtpRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                phoneCodeHash,
                phoneNumber,
                phoneCode,
                mask,
                null
            )
        }
    }

    /**
     * Writes the three keys in a fixed order. A null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: VerifyOtpRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_code_hash")
        stringAdapter.toJson(writer, value.phoneCodeHash)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("phone_code")
        stringAdapter.toJson(writer, value.phoneCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyOtpRequest)"
}
