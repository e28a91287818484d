/*
 * Converts TestpapersItem to and from JSON with Moshi. fromJson reads the object key by key, keeps
 * each recognised value in a local and clears that key's bit in mask0. It then builds the object
 * directly when all eight keys were seen, or through Kotlin's default-argument constructor
 * otherwise. toJson writes every property in a fixed order, and three delegate adapters from the
 * Moshi instance handle the individual values.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TestpapersItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TestpapersItem>() {
  /**
   * Each name's position here is the index selectName returns, so it must match the when branches
   * in fromJson; reordering one without the other puts values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("testpaper", "price",
      "has_attempted", "user_paid", "id", "is_paid", "category", "title")

  /**
   * Shared by testpaper and title, while intAdapter below serves price, id and category, and
   * booleanAdapter serves the three flags.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "testpaper")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasAttempted")

  /**
   * Filled on the first decode that lacks a key and reused afterwards; concurrent first calls may
   * each look it up, and whichever write lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<TestpapersItem>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TestpapersItem").append(')') }

  override fun fromJson(reader: JsonReader): TestpapersItem {
    var testpaper: String? = null
    // These starting values are read only on the partial path, where the constructor swaps in the
    // declared default for any property whose bit is still set.
    var price: Int? = 0
    var hasAttempted: Boolean? = false
    var userPaid: Boolean? = false
    var id: Int? = 0
    var isPaid: Boolean? = false
    var category: Int? = 0
    var title: String? = null
    // All bits start set, and bit n is cleared when option n is read; for example, a body with
    // only id and title leaves mask0 at 0xffffff6f.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null is rejected with an error rather than treated as absent, so only a
            // missing key falls back to the default.
            testpaper = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("testpaper", "testpaper", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            hasAttempted = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("hasAttempted", "has_attempted", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            userPaid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userPaid",
                "user_paid", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            isPaid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaid", "is_paid", reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                "category", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            title = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("title", "title", reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
            // Unknown keys are skipped together with their values, and a repeated known key
            // overwrites the earlier value.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eight bits cleared means every property was present; otherwise the synthetic
    // constructor fills in the defaults for the properties still flagged in mask0.
    if (mask0 == 0xffffff00.toInt()) {
      return TestpapersItem(
          testpaper = testpaper!!,
          price = price!!,
          hasAttempted = hasAttempted!!,
          userPaid = userPaid!!,
          id = id!!,
          isPaid = isPaid!!,
          category = category!!,
          title = title!!
      )
    } else {
      val localConstructorRef =this.constructorRef
      val localConstructor =
          localConstructorRef ?: TestpapersItem::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Kotlin's synthetic default-argument constructor takes the eight values, then mask0 to
      // choose which ones to replace with defaults, then a null marker argument.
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

  override fun toJson(writer: JsonWriter, value: TestpapersItem?) {
    // This adapter never writes null itself, so callers that need nulls must wrap it with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_" +
          " was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are always written, so default values are emitted as explicit values too.
    writer.beginObject()
    writer.name("testpaper")
    stringAdapter.toJson(writer, value.testpaper)
    writer.name("price")
    intAdapter.toJson(writer, value.price)
    writer.name("has_attempted")
    booleanAdapter.toJson(writer, value.hasAttempted)
    writer.name("user_paid")
    booleanAdapter.toJson(writer, value.userPaid)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("is_paid")
    booleanAdapter.toJson(writer, value.isPaid)
    writer.name("category")
    intAdapter.toJson(writer, value.category)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
