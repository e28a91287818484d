/*
 * Converts between JSON and Result, treating each of the five keys as required and non-null.
 * fromJson reads the values into local nullables in any key order and skips unknown keys. It
 * throws if a key is null or missing, and toJson writes the keys back in a fixed order. The four
 * string fields share one adapter, and items use Moshi's generic list adapter.
 */
package com.bellarix.exam.api.model.recenttransaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ADAPTER TO FETCH DATA FROM THE JSON RESPONSE AND PARSE THEM TO A KOTLIN OBJECT
 */
class ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Result>() {
    /**
     * These indices must line up with the when branches in fromJson, from 0 for amount_to_be_paid
     * up to 4 for order_status.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "amount_to_be_paid",
            "created_at",
            "items",
            "order_id",
            "order_status"
        )

    /**
     * This one adapter serves all four string fields, since none of them uses qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "amountToBePaid")

    /**
     * Elements typed as Any come back as Moshi's plain JSON values, such as maps, lists, strings,
     * doubles and booleans, not as a model class.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Any::class.java), emptySet(), "items")

    /**
     * A capacity of 28 equals the output length: 21 for the prefix, 6 for Result and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Result").append(')')
    }

    override fun fromJson(reader: JsonReader): Result {
        var amountToBePaid: String? = null
        var createdAt: String? = null
        var items: List<Any>? = null
        var orderId: String? = null
        var orderStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A return of -1 marks a key not in options, and a repeated known key overwrites its
            // earlier value.
            when (reader.selectName(options)) {
                0 -> amountToBePaid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("amountToBePaid", "amount_to_be_paid", reader)

                1 -> createdAt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "created_at", reader)

                // An empty array is accepted, but a JSON null for items throws at once.
                2 -> items = listOfAnyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)

                3 -> orderId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("orderId", "order_id", reader)

                4 -> orderStatus = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("orderStatus", "order_status", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so when several keys are missing the error names the
        // first, amount_to_be_paid before created_at.
        return Result(
            amountToBePaid = amountToBePaid ?: throw Util.missingProperty("amountToBePaid", "amount_to_be_paid", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader),
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            orderStatus = orderStatus ?: throw Util.missingProperty("orderStatus", "order_status", reader))
    }

    /**
     * A null value is rejected, so wrap this adapter with nullSafe to write one.
     */
    override fun toJson(writer: JsonWriter, value_: Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount_to_be_paid")
        stringAdapter.toJson(writer, value_.amountToBePaid)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("items")
        listOfAnyAdapter.toJson(writer, value_.items)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("order_status")
        stringAdapter.toJson(writer, value_.orderStatus)
        writer.endObject()
    }
}
