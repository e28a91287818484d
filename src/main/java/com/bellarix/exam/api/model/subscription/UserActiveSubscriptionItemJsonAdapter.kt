/*
 * Converts between JSON objects and UserActiveSubscriptionItem values. fromJson matches
 * subscription_id, category_id and title by their position in options. It reads them with a shared
 * Int adapter or a String adapter and records in a mask which keys arrived. With all three present
 * it calls the constructor directly; otherwise a reflectively found defaults constructor, cached
 * in constructorRef, fills the gaps with the class defaults.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserActiveSubscriptionItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserActiveSubscriptionItem>() {
  /**
   * Indices 0 to 2 of this list are the when branches in fromJson; reordering the keys without the
   * branches would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscription_id",
      "category_id", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "subscriptionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<UserActiveSubscriptionItem>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UserActiveSubscriptionItem").append(')') }

  public override fun fromJson(reader: JsonReader): UserActiveSubscriptionItem {
    var subscriptionId: Int = 0
    var categoryId: Int = 0
    var title: String? = null
    // Bits 0, 1 and 2 stand for subscriptionId, categoryId and title; a bit is cleared only after
    // a non-null value is read, so an explicit null throws instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subscriptionId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("subscriptionId", "subscription_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
              "category_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too, nested objects or arrays included, leaves the reader at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was read.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return  UserActiveSubscriptionItem(
          subscriptionId = subscriptionId,
          categoryId = categoryId,
          title = title as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lookup cached)
      val localConstructor: Constructor<UserActiveSubscriptionItem> = this.constructorRef ?:
          UserActiveSubscriptionItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"title": "A"} leaves mask 0xfffffffb, so subscriptionId and categoryId take
      // their default 0 and title is kept; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          subscriptionId,
          categoryId,
          title,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes all three keys; null input throws unless this adapter is wrapped with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: UserActiveSubscriptionItem?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription_id")
    intAdapter.toJson(writer, value_.subscriptionId)
    writer.name("category_id")
    intAdapter.toJson(writer, value_.categoryId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
