/*
 * Serializes BatchCodeRequest as a JSON object with the single key batch_code. fromJson ignores
 * other keys, rejects a null batch_code and rejects an object that has no batch_code.
 */
package com.bellarix.exam.api.model.home.batchCode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BatchCodeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BatchCodeRequest>() {
  /**
   * With one name, selectName gives 0 for batch_code and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("batch_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "batchCode")

  /**
   * 38 is the exact length: 21 prefix characters, 16 for the class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BatchCodeRequest").append(')') }

  public override fun fromJson(reader: JsonReader): BatchCodeRequest {
    var batchCode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If batch_code appears twice, the later value replaces the earlier one.
        0 -> batchCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batchCode",
            "batch_code", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BatchCodeRequest(
        batchCode = batchCode ?: throw Util.missingProperty("batchCode", "batch_code", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: BatchCodeRequest?) {
    // Only a non-null value can be written; callers must wrap this adapter with nullSafe to allow
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("batch_code")
    stringAdapter.toJson(writer, value_.batchCode)
    writer.endObject()
  }
}
