/*
 * Converts ProfileResponse to and from a JSON object with the keys last_name, first_name and
 * delete_message, all read and written through one shared String adapter. fromJson records in a
 * bit mask which keys it saw. When all three appear it calls the plain constructor; otherwise it
 * calls, through reflection, the constructor Kotlin adds for default arguments, and caches that
 * lookup in constructorRef. toJson always writes all three keys.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProfileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileResponse>() {
    /**
     * The index in this list is what selectName returns, so the when branches 0, 1 and 2 must stay
     * in the same order as these keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("last_name", "first_name",
        "delete_message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "lastName")

    @Volatile
    private var constructorRef: Constructor<ProfileResponse>? = null

    /**
     * Capacity 37 is the exact length of "GeneratedJsonAdapter(ProfileResponse)": 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProfileResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileResponse {
        var lastName: String? = null
        var firstName: String? = null
        var deleteMessage: String? = null
        // Starts with every bit set, and each key read clears its own bit (bit 0 for last_name, 1
        // for first_name, 2 for delete_message), so a low bit still set afterwards marks an absent
        // key; a repeated key overwrites the value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than leaving the field to a
                    // default.
                    lastName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastName", "last_name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("firstName", "first_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    deleteMessage = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deleteMessage", "delete_message", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits turns -1 into 0xfffffff8, so every !! below holds. For example,
        // only last_name and first_name give 0xfffffffc, which goes to the else branch with bit 2
        // still set.
        if (mask0 == 0xfffffff8.toInt()) {
            return ProfileResponse(
                lastName = lastName!!,
                firstName = firstName!!,
                deleteMessage = deleteMessage!!,
            )
        } else {
            // This constructor takes the three Strings, an int mask and a marker; the bits still
            // set in mask0 tell it which parameters to take from their defaults instead of the
            // nulls passed here.
            val localConstructor: Constructor<ProfileResponse> = this.constructorRef ?:
            ProfileResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                lastName,
                firstName,
                deleteMessage,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order whatever order they were read in, and none is ever
        // omitted.
        writer.beginObject()
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("delete_message")
        stringAdapter.toJson(writer, value_.deleteMessage)
        writer.endObject()
    }
}
