/*
 * Converts OrderIdResponse to and from a JSON object with one Moshi adapter per property type.
 * fromJson keeps each value in a nullable local, so null there means the name never appeared. Once
 * the object closes, it throws missingProperty for any value still unset; a JSON null in any field
 * throws unexpectedNull at once. toJson writes the three names in a fixed order.
 */
package com.bellarix.exam.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderIdResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderIdResponse>() {
  /**
   * Indices 0 to 2 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount_to_be_paid", "txn_id",
      "user_id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amountToBePaid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "txnId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "userId")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OrderIdResponse").append(')') }

  override fun fromJson(reader: JsonReader): OrderIdResponse {
    // Boxed nullable locals take the place of a presence mask, since no property has a default.
    var amountToBePaid: Double? = null
    var txnId: String? = null
    var userId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate name overwrites the earlier value, so the last one wins.
        0 -> amountToBePaid = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("amountToBePaid", "amount_to_be_paid", reader)
        1 -> txnId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txnId", "txn_id",
            reader)
        2 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so when several names are missing the error names
    // amountToBePaid first.
    return OrderIdResponse(
        amountToBePaid = amountToBePaid ?: throw Util.missingProperty("amountToBePaid",
            "amount_to_be_paid", reader),
        txnId = txnId ?: throw Util.missingProperty("txnId", "txn_id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount_to_be_paid")
    doubleAdapter.toJson(writer, value_.amountToBePaid)
    writer.name("txn_id")
    stringAdapter.toJson(writer, value_.txnId)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
