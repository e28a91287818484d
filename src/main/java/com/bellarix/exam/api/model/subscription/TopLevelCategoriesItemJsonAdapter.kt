/*
 * Converts between JSON objects with text and id keys and TopLevelCategoriesItem values. fromJson
 * records in a bit mask which keys arrived. With both present it calls the constructor directly;
 * otherwise it calls a cached, reflectively found defaults constructor so missing fields get the
 * class defaults. toJson always writes both keys.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TopLevelCategoriesItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopLevelCategoriesItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<TopLevelCategoriesItem>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TopLevelCategoriesItem").append(')') }

  public override fun fromJson(reader: JsonReader): TopLevelCategoriesItem {
    var text: String? = null
    var id: Int = 0
    // Bit 0 tracks text and bit 1 tracks id; each is cleared only after a non-null value is read,
    // since explicit nulls throw unexpectedNull instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits are cleared; the cast on text holds because bit 0 is cleared only
    // after text is given a non-null string.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return  TopLevelCategoriesItem(
          text = text as String,
          id = id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lookup cached)
      val localConstructor: Constructor<TopLevelCategoriesItem> = this.constructorRef ?:
          TopLevelCategoriesItem::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"id": 5} leaves mask 0xfffffffd with bit 0 still set, so the constructor uses
      // the default empty text and keeps id 5; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          text,
          id,
          mask0,
          null
      )
    }
  }

  /**
   * Null input throws; wrap this adapter with nullSafe() to allow null values.
   */
  public override fun toJson(writer: JsonWriter, value_: TopLevelCategoriesItem?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
