/*
 * Converts VerifyOtpResponse to and from a JSON object with thirteen keys. fromJson reads each key
 * it finds into a local, clears that key's bit in a mask and skips unknown keys; only
 * show_referral_screen and status reject an explicit JSON null. If every key was seen, the
 * ordinary constructor is called; otherwise a cached reflective constructor receives the mask so
 * absent fields take the defaults declared on VerifyOtpResponse. toJson writes all thirteen keys
 * in declaration order, using the same per-type adapters.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyOtpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyOtpResponse>() {
    /**
     * Index order here is both the branch number in fromJson and the mask bit: user_class_category
     * is index and bit 0, and expires_at is index and bit 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_class_category",
        "user_type", "user_id", "last_name", "user_class", "error", "first_name", "email",
        "errors", "show_referral_screen", "status", "token", "expires_at")

    /**
     * Shared by the ten nullable string keys, indexes 0 to 8 and 11.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userClassCategory")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "showReferralScreen")

    /**
     * status gets a non-null String adapter so that a JSON null for it can be rejected in its
     * branch below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "expiresAt")

    /**
     * Volatile so that a constructor cached by one thread is visible to others. Concurrent first
     * calls may each look it up, and the later write replaces the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VerifyOtpResponse>? = null

    override fun fromJson(reader: JsonReader): VerifyOtpResponse {
        // false is only a placeholder. If the key is absent, bit 9 stays set and the defaults
        // constructor substitutes the declared default.
        var showReferralScreen: Boolean = false
        var mask = -1
        var userClassCategory: String? = null
        var userType: String? = null
        var userId: String? = null
        var lastName: String? = null
        var userClass: String? = null
        var error: String? = null
        var firstName: String? = null
        var email: String? = null
        var errors: String? = null
        var status: String? = null
        var token: String? = null
        var expiresAt: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still clears the bit. So "user_type":
                    // null yields userType null rather than "Student"; only an absent key gets the
                    // default.
                    userClassCategory = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    userClass = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    errors = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // A JSON null here throws and fails the whole parse, even though the property
                    // has a default.
                    showReferralScreen = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("showReferralScreen", "show_referral_screen", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    status = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    // Boxed Int adapter, so a JSON null gives expiresAt null while an absent key
                    // gives -1.
                    expiresAt = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 12 from -1 leaves 0xffffe000, meaning all thirteen keys
        // appeared. status is then known to be non-null, because its branch throws on null.
        if (mask == 0xffffe000.toInt()) {
            return VerifyOtpResponse(
                userClassCategory = userClassCategory,
                userType = userType,
                userId = userId,
                lastName = lastName,
                userClass = userClass,
                error = error,
                firstName = firstName,
                email = email,
                errors = errors,
                showReferralScreen = showReferralScreen,
                status = status!!,
                token = token,
                expiresAt = expiresAt
            )
        } else {
            // Parameter types follow the thirteen properties in order, then the int mask and the
            // marker. expiresAt is a boxed Integer to match Int?, while the mask is a primitive
            // int. Example: JSON holding only status "1" leaves mask 0xfffffbff, so every other
            // parameter takes its default, such as userId "-1" and token "".
            val localConstructor: Constructor<VerifyOtpResponse> = this.constructorRef ?:
            VerifyOtpResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                userClassCategory,
                userType,
                userId,
                lastName,
                userClass,
                error,
                firstName,
                email,
                errors,
                showReferralScreen,
                status,
                token,
                expiresAt,
                mask,
                null
            )
        }
    }

    /**
     * Writes every key, including those whose value is null. Whether a null is emitted or dropped
     * depends on the writer's serializeNulls setting. A null value itself throws.
     */
    override fun toJson(writer: JsonWriter, value: VerifyOtpResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_class_category")
        nullableStringAdapter.toJson(writer, value.userClassCategory)
        writer.name("user_type")
        nullableStringAdapter.toJson(writer, value.userType)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("user_class")
        nullableStringAdapter.toJson(writer, value.userClass)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("errors")
        nullableStringAdapter.toJson(writer, value.errors)
        writer.name("show_referral_screen")
        booleanAdapter.toJson(writer, value.showReferralScreen)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("expires_at")
        nullableIntAdapter.toJson(writer, value.expiresAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyOtpResponse)"
}
