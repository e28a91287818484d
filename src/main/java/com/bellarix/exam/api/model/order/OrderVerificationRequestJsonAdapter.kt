/*
 * Converts OrderVerificationRequest to and from a single-field JSON object. fromJson skips every
 * name other than order_id and throws at once if order_id holds null. It throws missingProperty
 * after the object ends if order_id never appeared. toJson rejects a null value and writes just
 * that one name.
 */
package com.bellarix.exam.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderVerificationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderVerificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OrderVerificationRequest").append(')') }

  override fun fromJson(reader: JsonReader): OrderVerificationRequest {
    var orderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If order_id repeats, the later value replaces the earlier one.
        0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "order_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches here with orderId still null and fails.
    return OrderVerificationRequest(
        orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderVerificationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_id")
    stringAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }
}
