/*
 * Converts ContentItem values to and from JSON objects with eight snake_case keys, reusing one
 * Int, one Boolean and one String adapter from Moshi across all properties. fromJson accepts keys
 * in any order, stores each in a local and clears one bit of mask0 per key seen. It then calls the
 * ordinary constructor when all eight keys arrived, or a cached reflective defaults constructor
 * otherwise. toJson emits the same eight keys in a fixed order, so fromJson can read its output.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentItem>() {
  /**
   * selectName returns the position in this list, so reordering these names without renumbering
   * the when branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("price", "is_published",
      "description", "user_paid", "id", "is_paid", "title", "category")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPublished")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  @Volatile
  private var constructorRef: Constructor<ContentItem>? = null

  /**
   * 33 is the exact length: 21 characters of the prefix, 11 of ContentItem and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContentItem").append(')') }

  override fun fromJson(reader: JsonReader): ContentItem {
    var price: Int = 0
    var isPublished: Boolean = false
    var description: String? = null
    var userPaid: Boolean = false
    var id: Int = 0
    var isPaid: Boolean = false
    var title: String? = null
    var category: Int = 0
    // All bits start set and key n clears bit n, so reading only price and id leaves 0xFFFFFFEE.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected with a JsonDataException naming both property and
          // key, not treated as absent.
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isPublished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPublished",
              "is_published", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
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
          isPaid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaid",
              "is_paid", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, nested content included, keeps the reader positioned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -256 means bits 0 to 7 are all clear; a repeated key overwrites its local and clears the
    // same bit again, and the !! calls hold because those bits clear only after a non-null string
    // is stored.
    if (mask0 == 0x00000000ffffff00.toInt()) {
      // Every field was present, so the primary constructor can be used directly.
      return ContentItem(
          price = price,
          isPublished = isPublished,
          description = description!!,
          userPaid = userPaid,
          id = id,
          isPaid = isPaid,
          title = title!!,
          category = category)
    } else {
      // Missing fields take their defaults through the synthetic constructor.
      val localConstructor: Constructor<ContentItem>? = constructorRef
          ?: ContentItem::class.java.getDeclaredConstructor(Int::class.java, Boolean::class.java,
          String::class.java, Boolean::class.java, Int::class.java, Boolean::class.java,
          String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Each set bit tells the Kotlin defaults constructor to ignore the matching placeholder and
      // use ContentItem's declared default; the final null fills the marker parameter.
      val localInstance = localConstructor!!.newInstance(price, isPublished, description, userPaid,
          id, isPaid, title, category, mask0, null)
      return localInstance
    }
  }

  /**
   * A null value throws rather than writing JSON null, and zero or false properties are still
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: ContentItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("is_published")
    booleanAdapter.toJson(writer, value_.isPublished)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("user_paid")
    booleanAdapter.toJson(writer, value_.userPaid)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("is_paid")
    booleanAdapter.toJson(writer, value_.isPaid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("category")
    intAdapter.toJson(writer, value_.category)
    writer.endObject()
  }
}
