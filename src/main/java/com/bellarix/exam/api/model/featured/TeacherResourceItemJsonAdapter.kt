/*
 * Converts TeacherResourceItem to and from a JSON object with eight snake_case keys. During
 * fromJson, each recognised key is decoded by one of four delegate adapters taken from Moshi and
 * clears its own bit in an Int mask, while unrecognised keys are skipped. After endObject, a mask
 * showing all eight keys leads to the plain constructor; any other mask goes to a cached
 * reflective constructor that is given the mask, so the defaults declared in TeacherResourceItem
 * fill whatever was missing. toJson emits every key in one fixed order.
 */
package com.bellarix.exam.api.model.featured

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeacherResourceItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeacherResourceItem>() {
  /**
   * The position of each name here is the value selectName yields, which the when branches in
   * fromJson rely on, so reordering one requires reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pwa_url", "id", "title",
      "image_mobile", "image_web", "has_pwa_url", "url", "image_mobile2")

  /**
   * This String? delegate is shared by pwa_url and image_mobile2, the two properties that accept
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pwaUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasPwaUrl")

  /**
   * Stays null until a read lacks at least one key, then keeps the looked-up constructor; volatile
   * makes the stored reference visible across threads, and concurrent first lookups store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<TeacherResourceItem>? = null

  /**
   * Capacity 41 fits the result exactly: 21 characters of prefix, 19 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TeacherResourceItem").append(')') }

  override fun fromJson(reader: JsonReader): TeacherResourceItem {
    // All bits begin set; the key at index i clears bit 1 shl i, so a fully populated object
    // leaves 0xffffff00, with only the low eight bits zero.
    var mask0 = -1
    var pwaUrl: String? = null
    // Non-null placeholders are needed for id and hasPwaUrl because newInstance unboxes them into
    // int and boolean parameters and null would fail there; when a bit marks them absent, the
    // placeholder is ignored.
    var id: Int? = 0
    var title: String? = null
    var imageMobile: String? = null
    var imageWeb: String? = null
    var hasPwaUrl: Boolean? = false
    var url: String? = null
    var imageMobile2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pwaUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A JSON null for a non-null property throws with both its Kotlin and JSON names rather
          // than passing null on; if a key repeats, the last value wins.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          imageMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageMobile",
              "image_mobile", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          imageWeb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageWeb",
              "image_web", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          hasPwaUrl = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPwaUrl",
              "has_pwa_url", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          imageMobile2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          // Both the name and its value are consumed, so any number of unexpected fields can
          // appear without affecting the result.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eight properties were present, so no defaults are needed
    if (mask0 == 0xffffff00.toInt()) {
      // Each !! is guaranteed to pass: a property's bit is cleared only after it received a
      // non-null value.
      return TeacherResourceItem(
        pwaUrl = pwaUrl,
        id = id!!,
        title = title!!,
        imageMobile = imageMobile!!,
        imageWeb = imageWeb!!,
        hasPwaUrl = hasPwaUrl!!,
        url = url!!,
        imageMobile2 = imageMobile2
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // Eight property types, then the Int mask and the marker class, form the signature of the
        // constructor Kotlin adds for default arguments.
        localConstructor = TeacherResourceItem::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Example: with "title" and "image_web" absent, bits 4 and 16 stay set, so mask0 is
      // 0xffffff14 and both properties take their declared defaults.
      return localConstructor.newInstance(
          pwaUrl,
          id,
          title,
          imageMobile,
          imageWeb,
          hasPwaUrl,
          url,
          imageMobile2,
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TeacherResourceItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are always written, following the options order; the two nullable properties
    // go through the nullable delegate so a null value can be written.
    writer.beginObject()
    writer.name("pwa_url")
    nullableStringAdapter.toJson(writer, value_.pwaUrl)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("image_mobile")
    stringAdapter.toJson(writer, value_.imageMobile)
    writer.name("image_web")
    stringAdapter.toJson(writer, value_.imageWeb)
    writer.name("has_pwa_url")
    booleanAdapter.toJson(writer, value_.hasPwaUrl)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("image_mobile2")
    nullableStringAdapter.toJson(writer, value_.imageMobile2)
    writer.endObject()
  }
}
