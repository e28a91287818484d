/*
 * Converts CartRequest to and from a JSON object keyed op, sku_ids and type. One string adapter
 * serves both op and type, and sku_ids goes through a nullable list-of-Int adapter. fromJson
 * collects the fields into local nullable variables, then builds the request with empty strings
 * for missing strings.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CartRequest>() {
    private val options = JsonReader.Options.of("op", "sku_ids", "type")
    /**
     * Shared by both string fields, op and type.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "op"
    )
    private val skuIdsAdapter = moshi.adapter<List<Int>?>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "skuIds"
    )

    override fun fromJson(reader: JsonReader): CartRequest {
        var op: String? = null
        var skuIds: List<Int>? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for op or type throws, while a missing key is allowed; for
                // example {"op":null} fails but {} gives op "".
                0 -> op = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("op", "op", reader)
                // A null or missing sku_ids both leave skuIds null.
                1 -> skuIds = skuIdsAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Absent fields fall back to the constructor defaults.
        return CartRequest(op ?: "", skuIds, type ?: "")
    }

    override fun toJson(writer: JsonWriter, value: CartRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("op"); stringAdapter.toJson(writer, value.op)
        writer.name("sku_ids"); skuIdsAdapter.toJson(writer, value.skuIds)
        // All three keys are written each time, so an empty default op or type still appears in
        // the output.
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartRequest)"
}
