/*
 * Converts Data to and from JSON with Moshi. It matches keys by index through a fixed options
 * table and hands each value to an adapter for its type. fromJson records the keys it sees in a
 * bit mask and calls the primary constructor when all ten appear. Otherwise it calls Kotlin's
 * default-argument constructor, which is looked up once and cached, so missing keys take Data's
 * declared defaults. toJson writes every property under its JSON key.
 */
package com.bellarix.exam.api.model.auth.email

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

    /**
     * Position in this list is the index selectName returns, so it must stay aligned with the when
     * branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_type",
        "expires_at",
        "user_class_category",
        "user_id",
        "last_name",
        "user_class",
        "first_name",
        "email",
        "show_referral_screen",
        "token"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userType"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "expiresAt"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "userClassCategory"
    )

    /**
     * Used for email and token, whose Kotlin types are non-null, so a JSON null for either fails
     * in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "showReferralScreen"
    )

    /**
     * Caches the reflective default-argument constructor; Volatile lets a lookup done by one
     * thread be seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Data)"

    override fun fromJson(reader: JsonReader): Data {
        var userType: String? = null
        var expiresAt: Int = 0
        var userClassCategory: Int? = null
        var userId: Int = 0
        var lastName: String? = null
        var userClass: String? = null
        var firstName: String? = null
        var email: String? = null
        var showReferralScreen: Boolean = false
        var token: String? = null
        // Starts with all bits set; reading key i clears bit i, so after the loop a set bit among
        // the low ten marks a key absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userType = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit null reaches
                    // the constructor as null instead of the default empty string.
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    // A null here is a data error: Util.unexpectedNull builds an exception naming
                    // both the property and the JSON key.
                    expiresAt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiresAt",
                        "expires_at",
                        reader
                    )
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    userClassCategory = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId",
                        "user_id",
                        reader
                    )
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }

                5 -> {
                    userClass = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }

                6 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }

                7 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader
                    )
                    mask0 = mask0 and (128.inv())
                }

                8 -> {
                    showReferralScreen = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "showReferralScreen",
                            "show_referral_screen",
                            reader
                        )
                    mask0 = mask0 and (256.inv())
                }

                9 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )
                    mask0 = mask0 and (512.inv())
                }

                -1 -> {
                    // Index -1 means the key is not in options; its name and value are both
                    // skipped so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with bits 0 to 9 cleared, meaning all ten keys were read, so no defaults are
        // needed and email and token were set by their branches.
        return if (mask0 == -1024) {
            Data(
                userType,
                expiresAt,
                userClassCategory,
                userId,
                lastName,
                userClass,
                firstName,
                email!!,
                showReferralScreen,
                token!!
            )
        } else {
            // Kotlin's default-argument constructor takes the ten parameters, then an int mask and
            // a DefaultConstructorMarker; the types must match Data's JVM signature, with Int? as
            // Integer and Int as int.
            val localConstructor = constructorRef ?: Data::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Each set bit makes Kotlin use that parameter's default: for JSON lacking only token,
            // mask0 is -512, bit 9 is set and token becomes empty; the trailing null fills the
            // marker slot.
            localConstructor.newInstance(
                userType,
                expiresAt,
                userClassCategory,
                userId,
                lastName,
                userClass,
                firstName,
                email,
                showReferralScreen,
                token,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        // Null is rejected outright; callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, including nullable ones; whether a null value appears in the
        // output follows the writer's serializeNulls setting.
        writer.name("user_type")
        nullableStringAdapter.toJson(writer, value.userType)
        writer.name("expires_at")
        intAdapter.toJson(writer, value.expiresAt)
        writer.name("user_class_category")
        nullableIntAdapter.toJson(writer, value.userClassCategory)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("user_class")
        nullableStringAdapter.toJson(writer, value.userClass)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("show_referral_screen")
        booleanAdapter.toJson(writer, value.showReferralScreen)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
