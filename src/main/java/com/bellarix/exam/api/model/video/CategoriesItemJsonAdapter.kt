/*
 * Reads and writes CategoriesItem as a JSON object for Moshi. fromJson walks the object's keys and
 * matches each one against options. It decodes the value with the shared int or string adapter and
 * clears one bit of a mask for each field it sees. At the end the mask picks the path: the plain
 * constructor when every field was read, or else the cached defaults constructor, so absent keys
 * take the class defaults.
 */
package com.bellarix.exam.api.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
internal class CategoriesItemJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesItem>() {

  /**
   * Indices 0 to 3 here are the case numbers that selectName returns in fromJson, so this order
   * must match those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parent", "name", "weight", "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "parent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Filled on the first object that lacks a field, then reused. Concurrent first calls may each
   * look it up.
   */
  @Volatile
  private var constructorRef: Constructor<CategoriesItem>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CategoriesItem").append(')') }

  override fun fromJson(reader: JsonReader): CategoriesItem {
    // Each of the four low bits stands for one field and stays set while that field is unread.
    var _mask0 = -1
    var parent: Int = 0
    var name: String? = null
    var weight: Int = 0
    var id: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of falling back to the default. A repeated key
          // overwrites the earlier value.
          parent = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent", "parent", reader)
          _mask0 = _mask0 and 1.inv()
        }
        1 -> {
          name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          _mask0 = _mask0 and 2.inv()
        }
        2 -> {
          weight = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight", reader)
          _mask0 = _mask0 and 4.inv()
        }
        3 -> {
          id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          _mask0 = _mask0 and 8.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Example: an object with only name and id clears bits 1 and 3, giving 0xfffffff5. The else
    // path then runs, and parent and weight take their defaults of 0.
    return if (_mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CategoriesItem(
        parent = parent,
        name = name as String,
        weight = weight,
        id = id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CategoriesItem> = this.constructorRef ?:
          CategoriesItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(parent, name, weight, id, _mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parent")
    this.intAdapter.toJson(writer, value_.parent)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("weight")
    this.intAdapter.toJson(writer, value_.weight)
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
