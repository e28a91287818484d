/*
 * Reads and writes AmountRowItem as a JSON object with the keys amount, label and type. fromJson
 * accepts the keys in any order, records in a bitmask which ones arrived, and builds the item from
 * the values read, with defaults for any that are absent. toJson writes all three keys in a fixed
 * order.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmountRowItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AmountRowItem>() {
    /**
     * The index of each name here is what selectName returns, so the numbered branches below
     * depend on this order.
     */
    private val options = JsonReader.Options.of("amount", "label", "type")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "amount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun toString() = "GeneratedJsonAdapter(AmountRowItem)"

    override fun fromJson(reader: JsonReader): AmountRowItem {
        var amount = 0.0
        var label: String? = null
        var type: String? = null
        // One bit per property still missing; unset properties fall back to their defaults.
        var mask = 0b111

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with JSON null throws rather than taking the default; only an
                    // absent key falls back. If a key repeats, the later value overwrites the
                    // earlier one.
                    amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask = mask and 0b001.inv()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                    mask = mask and 0b010.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0b100.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and its
                    // value are both skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // mask is 0 only when all three keys were read, so label and type are non-null and the
        // casts hold.
        return if (mask == 0) {
            AmountRowItem(amount, label as String, type as String)
        } else {
            // Example: {"amount": 2.5} leaves mask 0b110, so this builds AmountRowItem(2.5, "",
            // "").
            AmountRowItem(amount = amount, label = label ?: "", type = type ?: "")
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AmountRowItem?,
    ) {
        // A null item cannot be written; callers must wrap this adapter with nullSafe to allow it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
