/*
 * Converts Fields to and from a JSON object of eight string members. Reading walks the object once
 * and matches each name against a fixed option table. It keeps values in nullable locals, skips
 * unknown names, and builds Fields only when all eight were seen. Writing emits the same eight
 * names in table order through one shared String adapter, and both directions throw rather than
 * accept a null.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FieldsJsonAdapter(moshi: Moshi) : JsonAdapter<Fields>() {

    /**
     * Order matters here: selectName returns a name's position in this table, so index 0 is acl
     * through 7 for x-amz-signature, and the when branches in fromJson depend on that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "acl",
        "Content-Type",
        "key",
        "policy",
        "x-amz-algorithm",
        "x-amz-credential",
        "x-amz-date",
        "x-amz-signature"
    )
    /**
     * One String adapter serves all eight members, since each is a plain non-null string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "acl")

    override fun fromJson(reader: JsonReader): Fields {
        // Each local stays null until its name appears, so null after the loop means the member
        // was absent.
        var acl: String? = null
        var contentType: String? = null
        var key: String? = null
        var policy: String? = null
        var xAmzAlgorithm: String? = null
        var xAmzCredential: String? = null
        var xAmzDate: String? = null
        var xAmzSignature: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while a repeated name simply overwrites
                // the earlier value, so the last occurrence wins.
                0 -> acl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acl", "acl", reader)
                1 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "Content-Type", reader)
                2 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                3 -> policy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policy", "policy", reader)
                4 -> xAmzAlgorithm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xAmzAlgorithm", "x-amz-algorithm", reader)
                5 -> xAmzCredential = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xAmzCredential", "x-amz-credential", reader)
                6 -> xAmzDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xAmzDate", "x-amz-date", reader)
                7 -> xAmzSignature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xAmzSignature", "x-amz-signature", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is consumed; arguments are evaluated left
        // to right, so the first missing member in this order is the one reported.
        return Fields(
            acl = acl ?: throw Util.missingProperty("acl", "acl", reader),
            contentType = contentType ?: throw Util.missingProperty("contentType", "Content-Type", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            policy = policy ?: throw Util.missingProperty("policy", "policy", reader),
            xAmzAlgorithm = xAmzAlgorithm ?: throw Util.missingProperty("xAmzAlgorithm", "x-amz-algorithm", reader),
            xAmzCredential = xAmzCredential ?: throw Util.missingProperty("xAmzCredential", "x-amz-credential", reader),
            xAmzDate = xAmzDate ?: throw Util.missingProperty("xAmzDate", "x-amz-date", reader),
            xAmzSignature = xAmzSignature ?: throw Util.missingProperty("xAmzSignature", "x-amz-signature", reader)
        )
    }

    /**
     * Null is rejected instead of being written as JSON null, so nullable uses need the nullSafe()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: Fields?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all eight members every time, in the same order as the options table, using the
        // same hyphenated wire names that fromJson matches.
        writer.beginObject()
        writer.name("acl")
        stringAdapter.toJson(writer, value.acl)
        writer.name("Content-Type")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("policy")
        stringAdapter.toJson(writer, value.policy)
        writer.name("x-amz-algorithm")
        stringAdapter.toJson(writer, value.xAmzAlgorithm)
        writer.name("x-amz-credential")
        stringAdapter.toJson(writer, value.xAmzCredential)
        writer.name("x-amz-date")
        stringAdapter.toJson(writer, value.xAmzDate)
        writer.name("x-amz-signature")
        stringAdapter.toJson(writer, value.xAmzSignature)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 28 fits the result exactly: GeneratedJsonAdapter( is 21 characters, Fields
        // adds 6 and the closing parenthesis adds 1.
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Fields").append(')')
        }
    }
}
