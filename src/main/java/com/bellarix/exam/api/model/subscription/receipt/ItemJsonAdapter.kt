/*
 * Converts Item to and from a JSON object with item_full_name, item_name and price keys. fromJson
 * loops over the object's names, and each known key stores its value in a nullable local. A JSON
 * null throws immediately, and unknown keys are skipped together with their values. After
 * endObject, each local still null raises a missing-property error, so an Item is built only when
 * all three keys were given. toJson writes the keys back in that same fixed order.
 */
package com.bellarix.exam.api.model.subscription.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// @formatter:off
public class ItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Item>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item_full_name", "item_name",
      "price")

  /**
   * One adapter serves both item_full_name and item_name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemFullName")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "price")

  override fun toString(): String {
    val sb = StringBuilder(26)
    sb.append("GeneratedJsonAdapter(").append("Item").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): Item {
    var itemFullName: String? = null
    var itemName: String? = null
    var price: Double? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> itemFullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemFullName",
            "item_full_name", reader)
        1 -> itemName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemName",
            "item_name", reader)
        2 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"item_name":"A","price":2.5} fails here on itemFullName, because
    // item_full_name never appeared.
    return Item(
        itemFullName = itemFullName ?: throw Util.missingProperty("itemFullName", "item_full_name",
            reader),
        itemName = itemName ?: throw Util.missingProperty("itemName", "item_name", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_full_name")
    stringAdapter.toJson(writer, value_.itemFullName)
    writer.name("item_name")
    stringAdapter.toJson(writer, value_.itemName)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.endObject()
  }
}
// @formatter:on
