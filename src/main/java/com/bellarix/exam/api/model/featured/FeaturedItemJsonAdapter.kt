/*
 * Converts FeaturedItem to and from a JSON object with eight snake_case keys. fromJson matches
 * each key against the options table, decodes its value with one of four delegate adapters taken
 * from the Moshi instance, and clears that key's bit in a mask; unknown keys are skipped. Once the
 * object closes, a mask showing all eight keys leads to a direct constructor call; any other mask
 * goes to a cached reflective constructor that receives the mask so FeaturedItem's own defaults
 * fill the absent properties. toJson writes every key in the same fixed order.
 */
package com.bellarix.exam.api.model.featured

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeaturedItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeaturedItem>() {
  /**
   * selectName returns a key's index in this list, so the when branches in fromJson must keep this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pwa_url", "id", "title",
      "image_mobile", "image_web", "has_pwa_url", "url", "image_mobile2")

  /**
   * One String? delegate serves both nullable keys, pwa_url and image_mobile2.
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
   * Holds the constructor that fills in defaults, looked up on the first read that lacks a key;
   * volatile so a value stored by one thread is seen by others, and two threads looking it up at
   * once store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FeaturedItem>? = null

  /**
   * Capacity 34 is the exact result length: 21 for the prefix, 12 for the class name, 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FeaturedItem").append(')') }

  override fun fromJson(reader: JsonReader): FeaturedItem {
    // Starts with all 32 bits set; key index i clears bit 1 shl i, so once all eight keys are read
    // the low byte is zero and the mask equals 0xffffff00.
    var mask0 = -1
    var pwaUrl: String? = null
    // id and hasPwaUrl start as 0 and false, not null, because newInstance unboxes them into
    // primitive parameters, where null would fail; the constructor ignores these values when their
    // bits mark them absent.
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
          // A JSON null for a non-null property throws with both the Kotlin and the JSON names
          // instead of storing null; a repeated key just overwrites the earlier value.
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
          // Keys missing from options are dropped together with their values, so extra fields in
          // the input do no harm.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eight properties were present, so no defaults are needed
    if (mask0 == 0xffffff00.toInt()) {
      // These !! checks cannot fail, since a bit is cleared only after a non-null value has been
      // stored.
      return FeaturedItem(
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
        // The parameter types list the eight properties in order, then the Int mask and the marker
        // class, matching the constructor Kotlin adds for default arguments.
        localConstructor = FeaturedItem::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Example: if only "url" is absent, bit 64 stays set and mask0 is 0xffffff40, so url gets
      // its declared default and the null passed in its slot is ignored.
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

  override fun toJson(writer: JsonWriter, value_: FeaturedItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order options lists them; pwa_url and image_mobile2 use the nullable
    // delegate because those two properties may hold null.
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
