/*
 * Converts Message to and from a JSON object with five snake_case keys. fromJson reads values into
 * locals, skips unknown keys, and records in a bit mask which keys appeared. When all five are
 * present it calls the constructor directly. Otherwise it uses Kotlin's default-argument
 * constructor through reflection, so absent properties take their declared defaults.
 */
package com.bellarix.exam.api.model.contact_us.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sent_at",
            "msg_from",
            "read_at",
            "msg_to",
            "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sentAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "readAt")

    @Volatile
    private var constructorRef: Constructor<Message>? = null

    override fun fromJson(reader: JsonReader): Message {
        var result: Message
        reader.beginObject()
        var sentAt: String? = null
        var msgFrom: String? = null
        var readAt: String? = null
        var msgTo: String? = null
        var content: String? = null
        // Every bit starts set, and finding a key clears its bit: sent_at is bit 0 through content
        // at bit 4, so a bit still set means use the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sentAt = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sentAt", "sent_at", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    msgFrom = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("msgFrom", "msg_from", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    // An explicit JSON null stores null and still clears the bit, so readAt ends
                    // up null, while an absent read_at keeps the default empty string.
                    readAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    msgTo = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("msgTo", "msg_to", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    content = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // All five fields were present, so no defaults are needed
        if (mask == 0xffffffe0.toInt()) {
            // The !! cannot fail: every non-null branch either assigned its local or threw.
            result = Message(
                    sentAt = sentAt!!,
                    msgFrom = msgFrom!!,
                    readAt = readAt,
                    msgTo = msgTo!!,
                    content = content!!
            )
        } else {
            // Example: if only sent_at and content are present, mask is 0xffffffee with bits 1 to
            // 3 still set, so msgFrom, readAt and msgTo take their defaults and the nulls passed
            // for them are ignored.
            val localConstructor = constructorRef ?: Message::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The final null fills the DefaultConstructorMarker slot of the synthetic constructor.
            result = localConstructor.newInstance(
                    sentAt,
                    msgFrom,
                    readAt,
                    msgTo,
                    content,
                    mask,
                    null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Message?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sent_at")
        stringAdapter.toJson(writer, value.sentAt)

        writer.name("msg_from")
        stringAdapter.toJson(writer, value.msgFrom)

        writer.name("read_at")
        nullableStringAdapter.toJson(writer, value.readAt)

        writer.name("msg_to")
        stringAdapter.toJson(writer, value.msgTo)

        writer.name("content")
        stringAdapter.toJson(writer, value.content)

        writer.endObject()
    }

    /**
     * 29 is the exact length: 21 for the prefix, 7 for Message and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Message").append(')')
    }
}
