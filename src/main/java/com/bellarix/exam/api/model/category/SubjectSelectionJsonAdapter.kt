/*
 * Reads and writes SubjectSelection as a JSON object with the keys id, text, checked and
 * has_subscribed, and none of them has a default. fromJson fills nullable locals as the keys
 * arrive, in any order, skips unknown keys, and builds the object once endObject succeeds. A null
 * value fails immediately, while a missing key fails at construction. toJson always writes all
 * four keys in declaration order.
 */
package com.bellarix.exam.api.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class SubjectSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<SubjectSelection>() {
    /**
     * The index order here must match the when branches: 0 is id, 1 is text, 2 is checked and 3 is
     * has_subscribed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "checked",
        "has_subscribed")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    /**
     * One Boolean adapter serves both checked and has_subscribed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "checked")

    /**
     * 38 is 21 for "GeneratedJsonAdapter(" plus 16 for the type name plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SubjectSelection").append(')')
    }

    override fun fromJson(reader: JsonReader): SubjectSelection {
        var id: Int? = null
        var text: String? = null
        var checked: Boolean? = null
        var hasSubscribed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                            "text", reader)
                }
                2 -> {
                    checked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checked",
                            "checked", reader)
                }
                // The first name is the Kotlin property and the second is the JSON key, so the
                // error message can cite both.
                3 -> {
                    hasSubscribed = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasSubscribed", "has_subscribed", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":3,"text":"Maths","checked":true} throws here because has_subscribed
        // never appeared.
        return SubjectSelection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            checked = checked ?: throw Util.missingProperty("checked", "checked", reader),
            hasSubscribed = hasSubscribed ?: throw Util.missingProperty("hasSubscribed",
                    "has_subscribed" , reader)
        )
    }

    /**
     * A null input is refused rather than written as JSON null; callers who need null output must
     * use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: SubjectSelection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("checked")
        booleanAdapter.toJson(writer, value_.checked)
        writer.name("has_subscribed")
        booleanAdapter.toJson(writer, value_.hasSubscribed)
        writer.endObject()
    }
}
