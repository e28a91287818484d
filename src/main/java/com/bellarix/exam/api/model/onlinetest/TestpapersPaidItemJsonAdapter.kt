/*
 * Reads and writes TestpapersPaidItem as a JSON object with eight keys, mapping snake_case keys
 * such as "has_attempted" to their properties. fromJson reads each key into a local variable and
 * clears one bit of mask0 for each key it sees. It then builds the object with the plain
 * constructor when all eight keys were present, or with a reflective constructor that fills the
 * missing ones with their declared defaults. toJson writes all eight keys back in a fixed order,
 * and each String, Int and Boolean property shares one adapter for its type.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TestpapersPaidItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TestpapersPaidItem>() {
  /**
   * The order matters: selectName returns the index of the matched key in this list, and that
   * index picks the branch in fromJson; a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("testpaper",
      "price",
      "has_attempted",
      "user_paid",
      "id",
      "is_paid",
      "category",
      "title")

  private val stringAdapter: JsonAdapter<String> =  moshi.adapter(String::class.java, emptySet(),
      "testpaper")

  private val intAdapter: JsonAdapter<Int> =  moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "price")

  private val booleanAdapter: JsonAdapter<Boolean> =  moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasAttempted")

  /**
   * Filled on the first object that lacks a key and reused after that; it is volatile so other
   * threads see the stored reference, and if two threads race, both look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<TestpapersPaidItem>? = null

  /**
   * The capacity of 40 is the exact length: 21 characters for "GeneratedJsonAdapter(", 18 for the
   * type name and 1 for ')'.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TestpapersPaidItem").append(')') }

  override fun fromJson(reader: JsonReader): TestpapersPaidItem {
    var testpaper: String? = null
    var price: Int = 0
    var hasAttempted: Boolean = false
    var userPaid: Boolean = false
    var id: Int = 0
    var isPaid: Boolean = false
    var category: Int = 0
    var title: String? = null
    // It starts with all bits set, and key i clears bit i, so afterwards bits 0 to 7 mark which of
    // the eight keys were absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for this non-null property throws a JsonDataException that names
          // both the property and the JSON key, instead of storing null.
          testpaper = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testpaper",
              "testpaper", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          hasAttempted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAttempted"
              , "has_attempted", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          userPaid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userPaid",
              "user_paid", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          isPaid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaid", "is_paid",
              reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category",
              reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all clear, so every key was present, the casts of testpaper
    // and title cannot fail and no defaults are needed. For example, if only "price" is missing,
    // mask0 is 0xffffff02 and the else branch runs.
    if (mask0 == 0xffffff00.toInt()) {
      return TestpapersPaidItem(
        testpaper = testpaper as String,
        price = price,
        hasAttempted = hasAttempted,
        userPaid = userPaid,
        id = id,
        isPaid = isPaid,
        category = category,
        title = title as String
      )
    } else {
      // The signature lists the eight property types, then an Int mask and the marker type; this
      // is the shape Kotlin uses for a constructor with default arguments.
      val localConstructor: Constructor<TestpapersPaidItem> = this.constructorRef ?:
          TestpapersPaidItem::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Each set bit in mask0 tells the constructor to ignore the value passed for that parameter
      // and use its declared default, and the trailing null fills the marker slot. In the
      // missing-"price" example, the 0 passed here is replaced by the default for price.
      return localConstructor.newInstance(
          testpaper,
          price,
          hasAttempted,
          userPaid,
          id,
          isPaid,
          category,
          title,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written under their JSON names in the same order as options, so output read back by
   * fromJson clears every bit and takes the direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: TestpapersPaidItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("testpaper")
    stringAdapter.toJson(writer, value_.testpaper)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("has_attempted")
    booleanAdapter.toJson(writer, value_.hasAttempted)
    writer.name("user_paid")
    booleanAdapter.toJson(writer, value_.userPaid)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("is_paid")
    booleanAdapter.toJson(writer, value_.isPaid)
    writer.name("category")
    intAdapter.toJson(writer, value_.category)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
