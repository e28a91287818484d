/*
 * Reads and writes CartItemsItem as a JSON object with seven keys. fromJson accepts the keys in
 * any order and clears one mask bit for each defaulted property it reads. If the mask reaches
 * zero, it builds the item from the values read; otherwise it fills the gaps with defaults.
 * subjects takes no part in the mask, because it may be absent or null. toJson writes all seven
 * keys in a fixed order.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartItemsItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartItemsItem>() {
    /**
     * The position of each name is the index selectName returns, and it matches the bit order in
     * mask: quantity is bit 0 and type is bit 6.
     */
    private val options = JsonReader.Options.of("quantity", "price", "subjects", "description", "id", "title", "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "price")
    /**
     * List<Int> is built with the boxed Integer type, because JSON list elements are read as
     * objects; the declared result type allows a null list.
     */
    private val nullableListOfIntAdapter =
        moshi.adapter<List<Int>?>(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "subjects",
        )
    /**
     * This one string adapter serves description, title and type, and intAdapter likewise serves
     * both quantity and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString() = "GeneratedJsonAdapter(CartItemsItem)"

    override fun fromJson(reader: JsonReader): CartItemsItem {
        var quantity = 0
        var price = 0.0
        var subjects: List<Int>? = null
        var description: String? = null
        var id = 0
        var title: String? = null
        var type: String? = null
        // One bit per defaulted property still missing; subjects has no default and no bit.
        var mask = 0b111_1011

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with JSON null throws instead of falling back to 0; only an
                    // absent key keeps the default.
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                    mask = mask and 0b000_0001.inv()
                }
                1 -> {
                    price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                    mask = mask and 0b000_0010.inv()
                }
                // A missing key and an explicit null both leave subjects null, and no mask bit
                // changes, since bit 2 was never set.
                2 -> subjects = nullableListOfIntAdapter.fromJson(reader)
                3 -> {
                    description =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 0b000_1000.inv()
                }
                4 -> {
                    // id and quantity share intAdapter, so a non-integer value fails the same way
                    // for both.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0b001_0000.inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0b010_0000.inv()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0b100_0000.inv()
                }
                -1 -> {
                    // An unknown key is not consumed by selectName, so both its name and its value
                    // are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A zero mask means every defaulted key was read, so the three string casts cannot fail.
        return if (mask == 0) {
            CartItemsItem(quantity, price, subjects, description as String, id, title as String, type as String)
        } else {
            // Example: {"id": 7, "subjects": [1, 2]} leaves mask 0b110_1011, giving
            // CartItemsItem(0, 0.0, [1, 2], "", 7, "", "").
            CartItemsItem(
                quantity = quantity,
                price = price,
                subjects = subjects,
                description = description ?: "",
                id = id,
                title = title ?: "",
                type = type ?: "",
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CartItemsItem?,
    ) {
        // A null item is rejected here; a nullable item needs this adapter wrapped with nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("subjects")
        // The nullable list adapter receives subjects as it is, so a null list goes to it rather
        // than being left out.
        nullableListOfIntAdapter.toJson(writer, value_.subjects)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
