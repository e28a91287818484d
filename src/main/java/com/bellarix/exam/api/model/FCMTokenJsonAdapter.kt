/*
 * Reads and writes FCMToken JSON with Moshi, using one String adapter for both keys. fromJson
 * scans the object, skips unknown names, and clears mask bit 0 only when source appears. Token has
 * no default, so it takes no mask bit, and its absence throws missingProperty in either branch.
 * With source present the plain constructor runs; otherwise the reflected defaults constructor,
 * cached in constructorRef, fills in the default source.
 */
package com.bellarix.exam.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FCMTokenJsonAdapter(
	moshi: Moshi
) : JsonAdapter<FCMToken>() {
	private val options: JsonReader.Options = JsonReader.Options.of("source",
      "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("FCMToken").append(')')
    }

  @Volatile
  private var constructorRef: Constructor<FCMToken>? = null

  override fun fromJson(reader: JsonReader): FCMToken {
    var source: String? = null
    var token: String? = null
    // Bit 0 stands for source, and a bit still set at the end asks the constructor for the default
    // source.
    var mask0 = 0b11111111111111111111111111111111.toInt()

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // source
          source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
              reader)
          mask0 = mask0 and 0b11111111111111111111111111111110.toInt()
        }
        // A JSON null here throws unexpectedNull, while a missing key is caught later as
        // missingProperty.
        1 -> {
          // token
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Source is non-null in this branch because bit 0 is cleared only right after it is assigned.
    return if (mask0 == 0b11111111111111111111111111111110.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      FCMToken(
          source = source!!,
          token = token ?: throw Util.missingProperty("token", "token", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<FCMToken> = this.constructorRef ?:
          FCMToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // Arguments follow the constructor's parameter order: source (null when absent and replaced
      // through the mask), then token, then the mask, then the null marker.
      localConstructor.newInstance(
          source,
          token ?: throw Util.missingProperty("token", "token", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FCMToken?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
