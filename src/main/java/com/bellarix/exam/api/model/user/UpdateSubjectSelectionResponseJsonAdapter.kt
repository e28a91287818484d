/*
 * Reads and writes UpdateSubjectSelectionResponse as a JSON object with one required string key,
 * result. fromJson skips any other key, throws if result is null or never appears, and builds the
 * object only after the closing brace. toJson rejects a null value and writes just that one key.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateSubjectSelectionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateSubjectSelectionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "result")

  public override fun toString(): String = "GeneratedJsonAdapter(UpdateSubjectSelectionResponse)"

  public override fun fromJson(reader: JsonReader): UpdateSubjectSelectionResponse {
    var result: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails here with the reader's path. If result appears twice, the later value
        // wins.
        0 -> result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-key check must follow the loop, because result may come after any number of
    // skipped keys.
    reader.endObject()
    return UpdateSubjectSelectionResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateSubjectSelectionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    stringAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
