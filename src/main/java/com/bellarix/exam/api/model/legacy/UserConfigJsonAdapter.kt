/*
 * Reads and writes UserConfig as a JSON object with ten snake_case keys, sharing one String
 * adapter and one Int adapter across several fields. fromJson stores each key's value in a local
 * nullable variable and builds UserConfig only once the object ends, so required fields are
 * checked after every key has been seen. toJson writes the same ten names in the order the options
 * list uses.
 */
package com.bellarix.exam.api.model.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserConfig>() {
    /**
     * selectName returns the position of a matched name in this list, so 0 is email and 9 is
     * user_type; the when branches below must keep this order, and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "first_name",
        "is_logged_in", "last_name", "token", "token_date", "user_class",
            "user_class_category", "user_id", "user_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isLoggedIn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "token")

    /**
     * javaObjectType asks for the boxed Integer type so the adapter can carry null; the same
     * adapter also serves userId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "userClassCategory")

    /**
     * Capacity 32 equals the output length: 21 prefix characters, 10 for UserConfig and one
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("UserConfig").append(')') }

    override fun fromJson(reader: JsonReader): UserConfig {
        var email: String? = null
        var firstName: String? = null
        // Required fields also start as null so that, after the loop, a key that never appeared
        // can be told apart from one that was read.
        var isLoggedIn: Boolean? = null
        var lastName: String? = null
        var token: String? = null
        var tokenDate: String? = null
        var userClass: String? = null
        var userClassCategory: Int? = null
        var userId: Int? = null
        var userType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required field fails here, and the error names both
                // the Kotlin property and the JSON key.
                2 -> isLoggedIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoggedIn",
                        "is_logged_in", reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                5 -> tokenDate = nullableStringAdapter.fromJson(reader)
                6 -> userClass = nullableStringAdapter.fromJson(reader)
                7 -> userClassCategory = nullableIntAdapter.fromJson(reader)
                8 -> userId = nullableIntAdapter.fromJson(reader)
                9 -> userType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserConfig(
            email = email,
            firstName = firstName,
            isLoggedIn = isLoggedIn ?: throw Util.missingProperty("isLoggedIn", "is_logged_in",
                reader),
            lastName = lastName,
            token = token ?: throw Util.missingProperty("token", "token", reader),
            tokenDate = tokenDate,
            userClass = userClass,
            userClassCategory = userClassCategory,
            userId = userId,
            userType = userType
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null; whether that pair then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("is_logged_in")
        booleanAdapter.toJson(writer, value_.isLoggedIn)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("token_date")
        nullableStringAdapter.toJson(writer, value_.tokenDate)
        writer.name("user_class")
        nullableStringAdapter.toJson(writer, value_.userClass)
        writer.name("user_class_category")
        nullableIntAdapter.toJson(writer, value_.userClassCategory)
        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value_.userId)
        writer.name("user_type")
        nullableStringAdapter.toJson(writer, value_.userType)
        writer.endObject()
    }
}
