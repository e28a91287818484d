/*
 * Converts a JSON object holding a "data" key to a ReferralResponse and back, using a nested
 * adapter obtained from the supplied Moshi instance. Reading tolerates a missing or null "data"
 * and skips unknown keys.
 */
package com.bellarix.exam.api.model.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferralResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReferralResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java,
        emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(ReferralResponse)"

    override fun fromJson(reader: JsonReader): ReferralResponse {
        var data: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "data" key overwrites the earlier value, and a JSON null leaves data
                // null, which ReferralResponse accepts.
                0 -> data = nullableDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReferralResponse(
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReferralResponse?) {
        // Null input throws instead of being written as JSON null, so callers that need null
        // output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
