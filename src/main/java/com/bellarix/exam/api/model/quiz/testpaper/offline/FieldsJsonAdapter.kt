/*
 * Reads and writes Fields as a JSON object of eight string properties, all required and non-null.
 * fromJson gathers each known key into a nullable local and builds Fields only after the object
 * closes. A missing key therefore fails at the end, while an explicit null fails as soon as it is
 * read. Unknown keys are skipped, and toJson writes the eight keys in a fixed order through one
 * shared String adapter.
 */
package com.bellarix.exam.api.model.quiz.testpaper.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Fields>() {
    /**
     * A name's position in this list is its when-branch index in fromJson, from 0 for acl to 7 for
     * x-amz-signature. Reordering the list without changing the branches would put values into the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acl", "Content-Type", "key",
            "policy", "x-amz-algorithm", "x-amz-credential", "x-amz-date", "x-amz-signature")

    /**
     * One String adapter is reused for all eight properties, even though it is requested under the
     * name acl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "acl")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Fields").append(')') }

    override fun fromJson(reader: JsonReader): Fields {
        // Every local starts null, so the final check can tell which keys never appeared.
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
                // A JSON null here throws at once, naming both the Kotlin property and the JSON
                // key, for example acl and acl, or contentType and Content-Type.
                0 -> acl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acl", "acl",
                        reader)
                1 -> contentType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("contentType", "Content-Type", reader)
                2 -> key = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("key", "key", reader)
                3 -> policy = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("policy", "policy", reader)
                4 -> xAmzAlgorithm = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("xAmzAlgorithm", "x-amz-algorithm", reader)
                5 -> xAmzCredential =stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("xAmzCredential", "x-amz-credential", reader)
                6 -> xAmzDate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("xAmzDate", "x-amz-date", reader)
                7 -> xAmzSignature = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("xAmzSignature", "x-amz-signature", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared, and the first missing one in
        // this order is reported. For example, an object that lacks both key and policy fails on
        // key.
        return Fields(
            acl = acl ?: throw Util.missingProperty("acl", "acl", reader),
            contentType = contentType ?: throw Util.missingProperty("contentType", "Content-Type", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            policy = policy ?: throw Util.missingProperty("policy", "policy", reader),
            xAmzAlgorithm = xAmzAlgorithm ?: throw Util.missingProperty("xAmzAlgorithm",
                    "x-amz-algorithm", reader),
            xAmzCredential = xAmzCredential ?: throw Util.missingProperty("xAmzCredential",
                    "x-amz-credential", reader),
            xAmzDate = xAmzDate ?: throw Util.missingProperty("xAmzDate", "x-amz-date", reader),
            xAmzSignature = xAmzSignature ?: throw Util.missingProperty("xAmzSignature",
                    "x-amz-signature", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Fields?) {
        // A null Fields throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acl")
        stringAdapter.toJson(writer, value_.acl)
        writer.name("Content-Type")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("policy")
        stringAdapter.toJson(writer, value_.policy)
        writer.name("x-amz-algorithm")
        stringAdapter.toJson(writer, value_.xAmzAlgorithm)
        writer.name("x-amz-credential")
        stringAdapter.toJson(writer, value_.xAmzCredential)
        writer.name("x-amz-date")
        stringAdapter.toJson(writer, value_.xAmzDate)
        writer.name("x-amz-signature")
        stringAdapter.toJson(writer, value_.xAmzSignature)
        writer.endObject()
    }
}
