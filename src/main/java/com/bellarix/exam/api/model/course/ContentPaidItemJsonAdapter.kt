/*
 * Reads and writes ContentPaidItem as a JSON object with eight snake_case keys, sharing one Int,
 * Boolean and String adapter from Moshi across the properties. During fromJson each recognized key
 * fills a local and clears its own bit in mask0. If all eight keys were seen, the regular
 * constructor runs; otherwise a cached reflective defaults constructor fills the gaps. toJson
 * writes all eight keys back in a fixed order that fromJson accepts.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentPaidItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentPaidItem>() {
  /**
   * The when branches below depend on this order: index 0 is price, index 7 is category.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("price", "is_published",
      "description", "user_paid", "id", "is_paid", "title", "category")

  /**
   * Serves id and category as well as price.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPublished")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  @Volatile
  private var constructorRef: Constructor<ContentPaidItem>? = null

  /**
   * 37 equals 21 characters of prefix, 15 of ContentPaidItem and one closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContentPaidItem").append(')') }

  override fun fromJson(reader: JsonReader): ContentPaidItem {
    var price: Int = 0
    var isPublished: Boolean = false
    var description: String? = null
    var userPaid: Boolean = false
    var id: Int = 0
    var isPaid: Boolean = false
    var title: String? = null
    var category: Int = 0
    // An object with only title clears bit 6 alone, giving 0xFFFFFFBF; every bit still set marks a
    // key the object lacked.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
          // A JSON null string fails here with a JsonDataException rather than falling back to the
          // empty-string default.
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
          // Unknown keys, with any nested value, are consumed so later keys still match.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -256, all eight low bits clear; this also proves description and title received
    // non-null strings, which the !! calls rely on.
    if (mask0 == 0x00000000ffffff00.toInt()) {
      // Every field was present, so the primary constructor can be used directly.
      return ContentPaidItem(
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
      val localConstructor: Constructor<ContentPaidItem>? = constructorRef
          ?: ContentPaidItem::class.java.getDeclaredConstructor(Int::class.java, Boolean::class.java,
          String::class.java, Boolean::class.java, Int::class.java, Boolean::class.java,
          String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // For the title-only mask 0xFFFFFFBF, every argument except title is replaced by its
      // declared default (0, false or the empty string), and the last null fills the marker slot.
      val localInstance = localConstructor!!.newInstance(price, isPublished, description, userPaid,
          id, isPaid, title, category, mask0, null)
      return localInstance
    }
  }

  /**
   * Passing null throws instead of writing JSON null; default-valued properties are still written
   * out.
   */
  override fun toJson(writer: JsonWriter, value_: ContentPaidItem?) {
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
