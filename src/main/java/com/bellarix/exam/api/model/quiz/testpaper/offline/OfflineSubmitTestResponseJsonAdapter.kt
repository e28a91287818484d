/*
 * Reads and writes OfflineSubmitTestResponse as a JSON object with the single required key
 * pdf_url. Unknown keys are skipped. A JSON null for pdf_url fails as soon as it is read, while a
 * missing key fails only after the object is closed.
 */
package com.bellarix.exam.api.model.quiz.testpaper.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OfflineSubmitTestResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfflineSubmitTestResponse>() {
    /**
     * pdf_url selects index 0 in this table, and every other name selects -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pdf_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "pdfUrl")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("OfflineSubmitTestResponse").append(')') }

    override fun fromJson(reader: JsonReader): OfflineSubmitTestResponse {
        var pdfUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If pdf_url appears twice, the later non-null value replaces the earlier one.
                0 -> pdfUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("pdfUrl", "pdf_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An input of {} ends with pdfUrl still null, so missingProperty throws rather than
        // building a response.
        return OfflineSubmitTestResponse(
            pdfUrl = pdfUrl ?: throw Util.missingProperty("pdfUrl", "pdf_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfflineSubmitTestResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The written object holds only pdf_url, whatever unknown keys were skipped on reading.
        writer.beginObject()
        writer.name("pdf_url")
        stringAdapter.toJson(writer, value_.pdfUrl)
        writer.endObject()
    }
}
