/*
 * Converts ContentResourcesResponse to and from a JSON object with three keys. fromJson reads each
 * recognised key into a nullable local and skips unknown keys. It builds the object only after the
 * whole JSON object is consumed. Because no property has a default, no mask or reflection is
 * needed, and any missing key fails. toJson writes all three keys in a fixed order.
 */
package com.bellarix.exam.api.model.contentresources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentResourcesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentResourcesResponse>() {
    /**
     * selectName returns 0 to 2 for these names in this order, and the branches in fromJson rely
     * on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page_content_type",
            "page_content_type__content_type",
            "page_content_type__content_type_logo_mobile2")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "pageContentType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "pageContentTypeContentType")

    override fun fromJson(reader: JsonReader): ContentResourcesResponse {
        reader.beginObject()
        // Null here means the key has not been seen yet; explicit JSON nulls never reach these
        // locals because the branches throw first.
        var pageContentType: Int? = null
        var pageContentTypeContentType: String? = null
        var pageContentTypeContentTypeLogoMobile2: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null fails here with unexpectedNull, which differs
                // from the missingProperty error raised for an absent key.
                0 -> pageContentType = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageContentType", "page_content_type", reader)
                1 -> pageContentTypeContentType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageContentTypeContentType",
                                "page_content_type__content_type", reader)
                2 -> pageContentTypeContentTypeLogoMobile2 = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageContentTypeContentTypeLogoMobile2",
                                "page_content_type__content_type_logo_mobile2", reader)
            }
        }
        reader.endObject()
        // The checks run in declaration order, so if several keys are absent, the error names the
        // first missing one in the order page_content_type, then content_type, then logo.
        return ContentResourcesResponse(
                pageContentType = pageContentType ?: throw
                        Util.missingProperty("pageContentType", "page_content_type", reader),
                pageContentTypeContentType = pageContentTypeContentType ?: throw
                        Util.missingProperty("pageContentTypeContentType",
                                "page_content_type__content_type", reader),
                pageContentTypeContentTypeLogoMobile2 = pageContentTypeContentTypeLogoMobile2 ?:
                        throw Util.missingProperty("pageContentTypeContentTypeLogoMobile2",
                                "page_content_type__content_type_logo_mobile2", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentResourcesResponse?) {
        if (value == null) {
            // Null values are rejected; the adapter must be wrapped with nullSafe() to write a
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page_content_type")
        intAdapter.toJson(writer, value.pageContentType)

        writer.name("page_content_type__content_type")
        stringAdapter.toJson(writer, value.pageContentTypeContentType)

        writer.name("page_content_type__content_type_logo_mobile2")
        stringAdapter.toJson(writer, value.pageContentTypeContentTypeLogoMobile2)

        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ContentResourcesResponse").append(')')
    }
}
