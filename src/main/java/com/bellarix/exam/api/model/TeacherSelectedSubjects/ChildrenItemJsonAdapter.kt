/*
 * Reads and writes ChildrenItem as a JSON object with Moshi. fromJson walks the object's keys,
 * hands each known value to the String, Boolean or Int adapter, and records in a bitmask which
 * properties it saw. If every key was present, the primary constructor is called directly.
 * Otherwise a reflected defaults constructor fills the gaps; it is looked up once and cached in
 * constructorRef. toJson writes all six keys in a fixed order.
 */
package com.bellarix.exam.api.model.TeacherSelectedSubjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChildrenItemJsonAdapter(moshi: Moshi) : JsonAdapter<ChildrenItem>() {

  /**
   * The order of these keys fixes the indexes that selectName returns, and the when branches in
   * fromJson match on those indexes, so reordering one means reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("full_name",
      "mobile_logo", "name", "has_subscribed", "id", "web_logo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasSubscribed")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Filled lazily and shared across threads; two racing threads may both look it up, but either
   * result works.
   */
  @Volatile
  private var constructorRef: Constructor<ChildrenItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChildrenItem)"

  override fun fromJson(reader: JsonReader): ChildrenItem {
    var fullName: String? = null
    var mobileLogo: String? = null
    var name: String? = null
    // The primitive properties start as false and 0 rather than null, so the reflective call still
    // gets a value it can unbox when the key is missing; the defaults constructor then replaces
    // that value.
    var hasSubscribed: Boolean? = false
    var id: Int? = 0
    var webLogo: String? = null
    // Starts with all 32 bits set, and each parsed key clears its own bit (full_name is bit 0,
    // web_logo is bit 5), so a bit left set means that property takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws instead of falling back to the
          // default.
          fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
              "full_name", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          mobileLogo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileLogo",
              "mobile_logo", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          hasSubscribed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasSubscribed", "has_subscribed", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          webLogo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webLogo",
              "web_logo", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with all six keys present, mask0 is 0xffffffc0 (only the six low bits cleared), so
    // the !! casts hold; if id is missing, bit 4 stays set, mask0 becomes 0xffffffd0, and the else
    // branch runs.
    return if (mask0 == 0xffffffc0.toInt()) {
      ChildrenItem(
          fullName = fullName!!,
          mobileLogo = mobileLogo!!,
          name = name!!,
          hasSubscribed = hasSubscribed!!,
          id = id!!,
          webLogo = webLogo!!
      )
    } else {
      val localConstructor: Constructor<ChildrenItem> = this.constructorRef ?:
          ChildrenItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          fullName,
          mobileLogo,
          name,
          hasSubscribed,
          id,
          webLogo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChildrenItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("full_name")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("mobile_logo")
    stringAdapter.toJson(writer, value_.mobileLogo)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("has_subscribed")
    booleanAdapter.toJson(writer, value_.hasSubscribed)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("web_logo")
    stringAdapter.toJson(writer, value_.webLogo)
    writer.endObject()
  }
}
