/*
 * Reads and writes WalletBalance as a JSON object with a single integer "balance" key and skips
 * unknown keys. The balance has no default, so a missing key throws a missing-property error,
 * while a present null throws an unexpected-null error.
 */
package com.bellarix.exam.api.model.wallet.balance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [WalletBalance].
 */
public class WalletBalanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WalletBalance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("balance")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "balance")

  override fun toString(): String = "GeneratedJsonAdapter(WalletBalance)"

  override fun fromJson(reader: JsonReader): WalletBalance {
    // Null here means the key has not been seen yet; this is checked after the object ends.
    var balance: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so a duplicate balance key keeps its last value.
    return WalletBalance(
      balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WalletBalance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    intAdapter.toJson(writer, value_.balance)
    writer.endObject()
  }
}
