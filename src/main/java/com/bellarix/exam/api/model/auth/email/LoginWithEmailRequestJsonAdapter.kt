/*
 * Converts LoginWithEmailRequest objects to and from a JSON object with five string keys, using
 * one shared String adapter taken from Moshi. Reading goes through the object key by key and
 * records in a bitmask which keys appeared. If all five appeared, it calls the primary
 * constructor. Otherwise it calls the Kotlin default-argument constructor, which is found by
 * reflection once and cached. Writing emits all five keys in a fixed order.
 */
package com.bellarix.exam.api.model.auth.email

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginWithEmailRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginWithEmailRequest>() {
    /**
     * The order of these names fixes the indices that selectName returns, from 0 for api_id to 4
     * for realm, so reordering them means reordering the when branches and the mask bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "api_id", "password", "api_hash", "email", "realm"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "apiId")
    /**
     * This field is volatile so a lookup made on one thread is seen by the others; concurrent
     * first calls can at worst each do the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LoginWithEmailRequest>? = null
        /**
         * The capacity of 43 is the exact length: 21 characters of prefix, 21 of the class name
         * and the closing parenthesis.
         */
        override fun toString(): String = buildString(43) {
                append("GeneratedJsonAdapter(").append("LoginWithEmailRequest").append(')')
            }

    override fun fromJson(reader: JsonReader): LoginWithEmailRequest {
        var apiId: String? = null
        var password: String? = null
        var apiHash: String? = null
        var email: String? = null
        var realm: String? = null
        reader.beginObject()
        // Each recognised key clears its own bit, from api_id at bit 0 to realm at bit 4, so a bit
        // still set after the loop marks a parameter whose default must be used.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Names that are not in options are skipped with their values, so unknown
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null is
                    // rejected instead of falling back to a default.
                    apiId = this.stringAdapter.fromJson(reader)
                    if (apiId == null) {
                        throw Util.unexpectedNull("apiId", "api_id", reader)
                    }
                    mask = mask and (1.inv())
                }
                1 -> {
                    password = this.stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    mask = mask and (2.inv())
                }
                2 -> {
                    apiHash = this.stringAdapter.fromJson(reader)
                    if (apiHash == null) {
                        throw Util.unexpectedNull("apiHash", "api_hash", reader)
                    }
                    mask = mask and (4.inv())
                }
                3 -> {
                    email = this.stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                    mask = mask and (8.inv())
                }
                4 -> {
                    realm = this.stringAdapter.fromJson(reader)
                    if (realm == null) {
                        throw Util.unexpectedNull("realm", "realm", reader)
                    }
                    mask = mask and (16.inv())
                }
            }
        }
        reader.endObject()
        // The value -32 is -1 with its five low bits cleared, which means every key was present.
        if (mask == -32) {
            // Non-null value `apiId` was initialized with a non-null value read from JSON.
            // Non-null value `password` was initialized with a non-null value read from JSON.
            // Non-null value `apiHash` was initialized with a non-null value read from JSON.
            // Non-null value `email` was initialized with a non-null value read from JSON.
            return LoginWithEmailRequest(
                apiId!!,
                password!!,
                apiHash!!,
                email!!,
                realm!!
            )
        } else {
            // This constructor takes the five values, the mask and a marker passed as null. For
            // example, a body without realm leaves the mask at -16 with bit 4 set, which tells the
            // constructor to supply realm's default instead of the null passed here.
            val localConstructor: Constructor<LoginWithEmailRequest> = this.constructorRef ?:
                LoginWithEmailRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                apiId,
                password,
                apiHash,
                email,
                realm,
                mask,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; wrap the adapter with nullSafe
     * for that.
     */
    override fun toJson(writer: JsonWriter, value_: LoginWithEmailRequest?) {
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
        writer.name("realm")
        this.stringAdapter.toJson(writer, value_.realm)
        writer.endObject()
    }
}
