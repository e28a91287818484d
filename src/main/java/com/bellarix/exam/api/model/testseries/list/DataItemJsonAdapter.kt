/*
 * Reads and writes DataItem values as JSON objects with the keys is_published, name and id.
 * fromJson stores each known key in a local variable, clears a mask bit for each one it sees and
 * skips unknown keys. When any key is missing, it builds the item through a cached reflective
 * constructor so DataItem's own defaults fill the gaps. toJson writes all three keys.
 */
package com.bellarix.exam.api.model.testseries.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DataItem>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_published", "name", "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPublished")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<DataItem>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DataItem").append(')') }

  override fun fromJson(reader: JsonReader): DataItem {
    var isPublished: Boolean? = false
    var name: String? = null
    var id: Int? = 0
    // Bits 0x1, 0x2 and 0x4 track is_published, name and id; seeing all three leaves 0xfffffff8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isPublished = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isPublished", "is_published", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // For {"name":"A"}, mask0 ends as 0xfffffffd, so the reflective path runs and bits 0x1 and 0x4
    // make the constructor use isPublished = false and id = 0.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DataItem(
        isPublished = isPublished as Boolean,
        name = name as String,
        id = id as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DataItem> = this.constructorRef ?:
          DataItem::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          /* p1 = */ isPublished,
          /* p2 = */ name,
          /* p3 = */ id,
          /* p4 = */ mask0,
          /* p5 = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DataItem?) {
    // Rejects null input; a nullable DataItem needs this adapter wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_published")
    booleanAdapter.toJson(writer, value_.isPublished)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
