/*
 * Converts SocialAuthResponse to and from a JSON object whose only key is data. The nested value
 * is parsed and written by the Data adapter obtained from Moshi. There is no default, so the plain
 * constructor is always used and a missing data key is an error.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialAuthResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SocialAuthResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(SocialAuthResponse)"

  override fun fromJson(reader: JsonReader): SocialAuthResponse {
    var data_: Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Keys other than data are skipped together with their values.
          reader.skipValue()
        }
        0 -> {
          // An explicit null under data throws here. A missing data key is caught later, after
          // endObject, by missingProperty.
          data_ = dataAdapter.fromJson(reader)
          if (data_ == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
      }
    }
    reader.endObject()
    return SocialAuthResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SocialAuthResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
