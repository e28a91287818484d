/*
 * Reads and writes VerifyInstituteCodeResponse as a JSON object with the keys id and slug.
 * fromJson puts each field into a nullable local as the keys arrive, in any order. It builds the
 * object only after endObject and throws if either key was missing. toJson always writes id before
 * slug.
 */
package com.bellarix.exam.api.model.organizationCode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyInstituteCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyInstituteCodeResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "slug")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "slug")

    override fun toString(): String = "GeneratedJsonAdapter(VerifyInstituteCodeResponse)"

    override fun fromJson(reader: JsonReader): VerifyInstituteCodeResponse {
        var id: Int? = null
        var slug: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id and 1 is slug, following the order given to Options.of, so changing
            // that list changes which branch each key takes.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> slug = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slug", "slug", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"slug":"abc"} the loop sets only slug, so id is still null here and missingProperty
        // throws for id.
        return VerifyInstituteCodeResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VerifyInstituteCodeResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }
}
