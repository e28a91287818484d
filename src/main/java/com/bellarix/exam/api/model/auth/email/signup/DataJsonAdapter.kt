/*
 * Converts the signup Data class to and from JSON with separate String, Int and Boolean adapters
 * from Moshi. Reading records each recognised key in a bitmask. When all five keys appeared, it
 * calls the primary constructor directly. Otherwise the Kotlin default-argument constructor, found
 * by reflection and cached, receives the values plus the mask, so the declared defaults fill the
 * gaps. Writing emits all five keys.
 */
package com.bellarix.exam.api.model.auth.email.signup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "expires_at", "show_referral_screen", "token", "user_id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "expiresAt")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "showReferralScreen")
    /**
     * This field is volatile so a constructor looked up on one thread is visible to the others;
     * racing first calls only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Data>? = null
        override fun toString(): String = buildString(26) {
                append("GeneratedJsonAdapter(").append("Data").append(')')
            }

    override fun fromJson(reader: JsonReader): Data {
        // These locals start at placeholder values; when a key is missing, its mask bit stays set
        // and the constructor uses the declared default instead of the placeholder.
        var expiresAt_: Int = 0
        var showReferralScreen_: Boolean = false
        var userId_: Int = 0
        var email: String? = null
        var token: String? = null
        reader.beginObject()
        // The bits are email 0, expires_at 1, show_referral_screen 2, token 3 and user_id 4, and
        // each recognised key clears its bit.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = this.stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                    mask = mask and (1.inv())
                }
                1 -> {
                    // The Int adapter can return null, so an explicit JSON null is rejected here
                    // rather than replaced by the default.
                    expiresAt_ = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt", "expires_at", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    showReferralScreen_ = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showReferralScreen", "show_referral_screen", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    token = this.stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                    mask = mask and (8.inv())
                }
                4 -> {
                    userId_ = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and (16.inv())
                }
            }
        }
        reader.endObject()
        // For example, a body with only email and token gives -1 & ~1 & ~8 = -10, not -32, so the
        // default constructor supplies expiresAt, showReferralScreen and userId.
        if (mask == -32) {
            // Non-null value `email` was initialized with a non-null value read from JSON.
            // Non-null value `token` was initialized with a non-null value read from JSON.
            return Data(email!!, expiresAt_, showReferralScreen_, token!!, userId_)
        } else {
            // The parameter types mirror Data's five fields, followed by the Int mask and the
            // marker passed as null, so they must stay in step with Data's declaration.
            val localConstructor: Constructor<Data> = this.constructorRef ?:
                Data::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                email,
                expiresAt_,
                showReferralScreen_,
                token,
                userId_,
                mask,
                null)
        }
    }

    /**
     * Every field is written, defaults included, in a fixed key order, and a null value throws
     * instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value_.email)
        writer.name("expires_at")
        this.intAdapter.toJson(writer, value_.expiresAt)
        writer.name("show_referral_screen")
        this.booleanAdapter.toJson(writer, value_.showReferralScreen)
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
