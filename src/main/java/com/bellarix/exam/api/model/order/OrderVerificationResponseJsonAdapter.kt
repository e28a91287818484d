/*
 * Reads and writes OrderVerificationResponse as a JSON object with a single status field, using
 * one String adapter from Moshi. fromJson ignores other names and throws unexpectedNull when
 * status is a JSON null. It throws missingProperty once the object closes without a status. toJson
 * throws on a null value.
 */
package com.bellarix.exam.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderVerificationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderVerificationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("OrderVerificationResponse").append(')') }

  override fun fromJson(reader: JsonReader): OrderVerificationResponse {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // When status repeats, only the last value is kept.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null status here means the name never appeared, since a JSON null already threw above.
    return OrderVerificationResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderVerificationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
