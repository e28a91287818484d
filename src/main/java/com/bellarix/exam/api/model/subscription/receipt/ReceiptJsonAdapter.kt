/*
 * Converts Receipt objects to and from a JSON object with snake_case keys, using one Moshi adapter
 * per property type. fromJson maps each key to a local variable through options, skips unknown
 * keys, and builds the Receipt once the object closes. toJson writes the nine keys in the same
 * fixed order. date_added, order_id and status are required: an explicit JSON null for any of them
 * fails inside the loop, and a missing key fails at construction. The other six properties stay
 * null when their key is absent.
 */
package com.bellarix.exam.api.model.subscription.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReceiptJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Receipt>() {
    /**
     * The index order here must match the when branches in fromJson. selectName returns the
     * position of a matched key, for example 6 for "order_id", or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount_row",
        "buyer_address", "buyer_name", "date_added", "email", "items", "order_id",
        "phone_number", "status")

    private val nullableListOfAmountRowAdapter: JsonAdapter<List<AmountRow>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AmountRow::class.java),
        emptySet(), "amountRow")

    /**
     * All four optional string properties share this adapter. The name passed last is
     * buyerAddress's, but buyer_name, email and phone_number are read and written through it too.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "buyerAddress")

    /**
     * date_added, order_id and status share this adapter; the ?: throw after each read turns a
     * null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "dateAdded")

    private val nullableListOfItemAdapter: JsonAdapter<List<Item>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
        "items")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Receipt").append(')') }

    override fun fromJson(reader: JsonReader): Receipt {
        reader.beginObject()
        var amountRow: List<AmountRow>? = null
        var buyerAddress: String? = null
        var buyerName: String? = null
        var dateAdded: String? = null
        var email: String? = null
        var items: List<Item>? = null
        var orderId: String? = null
        var phoneNumber: String? = null
        var status: String? = null
        // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amountRow = nullableListOfAmountRowAdapter.fromJson(reader)
                1 -> buyerAddress = nullableStringAdapter.fromJson(reader)
                2 -> buyerName = nullableStringAdapter.fromJson(reader)
                // A required key that is present with a null value fails here, which is a
                // different error from the missing-key check after the loop.
                3 -> dateAdded = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateAdded",
                    "date_added", reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> items = nullableListOfItemAdapter.fromJson(reader)
                6 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderId", "order_id", reader)
                7 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                8 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName and skipValue
                    // must both run to move past the key and its whole value, nested content
                    // included.
                    reader.skipValue()
                }
            }
        }
        // This is reached only after hasNext is false, and it consumes the closing brace.
        reader.endObject()
        // A required key that never appeared leaves its local null, so missingProperty raises the
        // error here. For example, a body with only order_id and status fails on dateAdded, which
        // is checked first in argument order.
        return Receipt(
            amountRow = amountRow,
            buyerAddress = buyerAddress,
            buyerName = buyerName,
            dateAdded = dateAdded ?: throw Util.missingProperty("dateAdded", "date_added", reader),
            email = email,
            items = items,
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            phoneNumber = phoneNumber,
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Receipt?) {
        if (value_ == null) {
            // Callers that need null receipts must wrap this adapter with nullSafe; this method
            // writes only whole objects.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nullable properties still have their key written, and the null value is passed on to the
        // writer.
        writer.name("amount_row")
        nullableListOfAmountRowAdapter.toJson(writer, value_.amountRow)
        writer.name("buyer_address")
        nullableStringAdapter.toJson(writer, value_.buyerAddress)
        writer.name("buyer_name")
        nullableStringAdapter.toJson(writer, value_.buyerName)
        writer.name("date_added")
        stringAdapter.toJson(writer, value_.dateAdded)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("items")
        nullableListOfItemAdapter.toJson(writer, value_.items)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
