/*
 * Converts ReferralCode to and from a JSON object whose only known key is "data", handing the
 * nested object to the adapter for Data in this package. Reading skips other keys and fails if
 * "data" is null or absent. Writing emits exactly that one key.
 */
package com.bellarix.exam.api.model.referandearn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralCodeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferralCode>() {
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(")
      append("ReferralCode")
      append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Nested parsing, and any errors for the four inner strings, come from this adapter.
   */
  private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ReferralCode {
    var data_: Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {"other":1} ends with data_ still null, so this throws.
    return ReferralCode(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReferralCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
