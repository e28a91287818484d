/*
 * Converts CartMeta to and from a JSON object with the keys amount_row and payment_row. Each list
 * goes through its own Moshi adapter for its element type. fromJson matches each key against
 * options by position, so the order in options must match the branches of the when.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CartMetaJsonAdapter(moshi: Moshi) : JsonAdapter<CartMeta>() {
    private val options = JsonReader.Options.of("amount_row", "payment_row")
    private val amountRowAdapter = moshi.adapter<List<AmountRowItem>?>(
        Types.newParameterizedType(List::class.java, AmountRowItem::class.java),
        emptySet(), "amountRow"
    )
    private val paymentRowAdapter = moshi.adapter<List<PaymentRowItem>?>(
        Types.newParameterizedType(List::class.java, PaymentRowItem::class.java),
        emptySet(), "paymentRow"
    )

    override fun fromJson(reader: JsonReader): CartMeta {
        // Keys missing from the input leave these null, so CartMeta gets null for that list.
        var amountRow: List<AmountRowItem>? = null
        var paymentRow: List<PaymentRowItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, which is
            // skipped along with its value; for example {"x":1,"payment_row":[]} gives amountRow
            // null and an empty paymentRow.
            when (reader.selectName(options)) {
                0 -> amountRow = amountRowAdapter.fromJson(reader)
                1 -> paymentRow = paymentRowAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return CartMeta(amountRow, paymentRow)
    }

    override fun toJson(writer: JsonWriter, value: CartMeta?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Both keys are written every time, even when a list is null.
        writer.name("amount_row"); amountRowAdapter.toJson(writer, value.amountRow)
        writer.name("payment_row"); paymentRowAdapter.toJson(writer, value.paymentRow)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartMeta)"
}
