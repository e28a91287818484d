/*
 * Converts EmailSignupRequest to and from a JSON object with six string keys, using one shared
 * String adapter for every value. fromJson accepts keys in any order and skips unknown ones. It
 * records which of the six keys it saw in a bit mask, then builds the object either directly or
 * through the Kotlin defaults constructor, so that absent keys take their declared defaults.
 * toJson writes all six keys in a fixed order, and the only mutable state is the cached reflective
 * constructor.
 */
package com.bellarix.exam.api.model.auth.email.signup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailSignupRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailSignupRequest>() {
    /**
     * Each name's position here is its case number in fromJson's when and its bit in the mask, so
     * any reordering must be mirrored in both places.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("api_id", "password", "api_hash", "email",
            "confirm_password", "realm")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "apiId")

    @Volatile
    private var constructorRef: Constructor<EmailSignupRequest>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("EmailSignupRequest").append(')') }

    override fun fromJson(reader: JsonReader): EmailSignupRequest {
        var apiId: String? = null
        var password: String? = null
        var apiHash: String? = null
        var email: String? = null
        var confirmPassword: String? = null
        var realm: String? = null
        // Starts with all 32 bits set, and bit i is cleared when the key at options index i is
        // read, so a low bit still set marks an absent key.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any key throws instead of falling back to the default, and a
                    // repeated key simply overwrites the earlier value.
                    apiId = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("apiId", "api_id", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    password = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("password", "password", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    apiHash = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("apiHash", "api_hash", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    email = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("email", "email", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    confirmPassword = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("confirmPassword", "confirm_password", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    realm = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("realm", "realm", reader)
                    mask = mask and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has exactly the low six bits cleared, which means every key was present.
        if (mask == 0xffffffc0.toInt()) {
            // All parameters required by the constructor are non-null, so we can use the fast
            // path.
            return EmailSignupRequest(
                apiId as String,
                password as String,
                apiHash as String,
                email as String,
                confirmPassword as String,
                realm as String
            )
        }
        // Slow path, we are missing some parameters required by the constructor
        val localConstructor: Constructor<EmailSignupRequest> = this.constructorRef ?:
            EmailSignupRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask passes through unchanged: if only api_id and email were read, mask is
        // 0xfffffff6, so bits 1, 2, 4 and 5 make the constructor use the empty-string defaults in
        // place of the null arguments.
        return localConstructor.newInstance(
            apiId,
            password,
            apiHash,
            email,
            confirmPassword,
            realm,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Rejects a null value instead of writing JSON null, and writes every field even when it holds
     * its empty-string default.
     */
    override fun toJson(writer: JsonWriter, value_: EmailSignupRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("api_id")
        this.stringAdapter.toJson(writer, value_.apiId)
        writer.name("password")
        this.stringAdapter.toJson(writer, value_.password)
        writer.name("api_hash")
        this.stringAdapter.toJson(writer, value_.apiHash)
        writer.name("email")
        this.stringAdapter.toJson(writer, value_.email)
        writer.name("confirm_password")
        this.stringAdapter.toJson(writer, value_.confirmPassword)
        writer.name("realm")
        this.stringAdapter.toJson(writer, value_.realm)
        writer.endObject()
    }
}
