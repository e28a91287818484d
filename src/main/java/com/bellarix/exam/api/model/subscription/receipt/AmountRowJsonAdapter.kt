/*
 * Converts AmountRow to and from a JSON object with amount, label and type keys. fromJson matches
 * each name against the prebuilt options and reads the value with the shared double or string
 * adapter. It skips unknown keys together with their values. A JSON null for a known key throws at
 * once, and a key that never appears throws after the object closes, so every AmountRow it returns
 * has all three fields. toJson always writes the keys in the order amount, label, type.
 */
package com.bellarix.exam.api.model.subscription.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// @formatter:off
public class AmountRowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AmountRow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "label",
      "type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  /**
   * Shared by label and type, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun toString(): String {
    val sb = StringBuilder(31)
    sb.append("GeneratedJsonAdapter(").append("AmountRow").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): AmountRow {
    var amount: Double? = null
    var label: String? = null
    var type: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      // selectName gives the name's index in options, e.g. "label" yields 1, or -1 for a name not
      // listed.
      when (reader.selectName(options)) {
        0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in parameter order, so input lacking both amount and type reports
    // amount.
    return AmountRow(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AmountRow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
// @formatter:on
