/*
 * Converts SubscriptionCart to and from a JSON object keyed op, sku_ids and type. Both strings
 * share one String adapter, and the list is read item by item through the adapter Moshi supplies
 * for SkuIdsItem. fromJson clears mask bit 0 for op and bit 2 for type. When either is missing, it
 * builds the cart through the reflected defaults constructor, which fills in the empty default.
 */
package com.bellarix.exam.api.model.subscription.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionCartJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionCart>() {
  /**
   * Indexes match the when branches below: 0 is op, 1 is sku_ids and 2 is type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("op", "sku_ids", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "op")

  /**
   * Each element of sku_ids is parsed by the SkuIdsItem adapter that Moshi returns for that type.
   */
  private val nullableListOfSkuIdsItemAdapter: JsonAdapter<List<SkuIdsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SkuIdsItem::class.java),
      emptySet(), "skuIds")

  @Volatile
  private var constructorRef: Constructor<SubscriptionCart>? = null

  /**
   * A capacity of 38 is exactly the length of GeneratedJsonAdapter(SubscriptionCart).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SubscriptionCart").append(')') }

  override fun fromJson(reader: JsonReader): SubscriptionCart {
    var op: String? = null
    var skuIds: List<SkuIdsItem>? = null
    var type: String? = null

    // Bit 1 is never cleared because skuIds has no default; only bits 0 and 2 matter.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // op was declared non-null with a default value, setting default value
          op = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("op", "op", reader)
          _mask0 = _mask0 and 0x00000001.inv()
        }
        1 -> {
          skuIds = nullableListOfSkuIdsItemAdapter.fromJson(reader)
        }
        2 -> {
          // type was declared non-null with a default value, setting default value
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          _mask0 = _mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFA is -1 with bits 0 and 2 cleared, so both strings were read. If only op arrives,
    // the mask is 0xFFFFFFFE and the reflective branch runs.
    if (_mask0 == 0xFFFFFFFA.toInt()) {
      return SubscriptionCart(
        op = op!!,
        skuIds = skuIds,
        type = type!!
      )
    } else {
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<SubscriptionCart> = this.constructorRef ?:
          SubscriptionCart::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Any string still null here is replaced by its default "" because its mask bit remains set;
      // the final null fills the marker parameter.
      return localConstructor.newInstance(
          op,
          skuIds,
          type,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionCart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("op")
    stringAdapter.toJson(writer, value_.op)
    writer.name("sku_ids")
    // A null skuIds becomes JSON null, subject to the writer's serializeNulls setting.
    nullableListOfSkuIdsItemAdapter.toJson(writer, value_.skuIds)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
