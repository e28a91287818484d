/*
 * Converts EmptyBody to and from JSON with Moshi, reading and writing its single id key through
 * one Int adapter. fromJson records in a bit mask whether id appeared. It then builds the object
 * with the plain constructor, or, when id was absent, with Kotlin's defaults constructor found by
 * reflection and cached in constructorRef.
 */
package com.bellarix.exam.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmptyBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmptyBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EmptyBody").append(')')
    }

  @Volatile
  private var constructorRef: Constructor<EmptyBody>? = null

  override fun fromJson(reader: JsonReader): EmptyBody {

    var id: Int = 0
    // All bits start set and bit 0 is cleared once id is read, so a bit still set at the end means
    // the default should be used.
    var mask0 = 0b11111111111111111111111111111111.toInt()

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
              // id
              id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
              mask0 = mask0 and 0b11111111111111111111111111111110.toInt()
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()

    // Equal to ...1110 only if id was present: {"id":5} builds EmptyBody(5) directly, while {}
    // leaves the mask at -1.
    return if (mask0 == 0b11111111111111111111111111111110.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EmptyBody(
          id = id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<EmptyBody> = this.constructorRef ?:
          EmptyBody::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // The mask tells the defaults constructor which arguments to replace, so with bit 0 set id
      // becomes 0; the trailing null fills the marker slot.
      localConstructor.newInstance(
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EmptyBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
