/*
 * Converts ReferralRequest to and from JSON with the single "referrer_code" key. Because that
 * field has a default value, reading tracks in a bit mask which keys were present. It then chooses
 * between the plain constructor and a reflective one that applies defaults.
 */
package com.bellarix.exam.api.model.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReferralRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferralRequest>() {
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("ReferralRequest")
      append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("referrer_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "referrerCode")

  /**
   * Cached after the first reflective lookup; concurrent first reads may each look it up and store
   * it.
   */
  @Volatile
  private var constructorRef: Constructor<ReferralRequest>? = null

  public override fun fromJson(reader: JsonReader): ReferralRequest {
    var referrerCode: String? = null
    // All bits start set, meaning every parameter still needs its default; a present key clears
    // its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          referrerCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("referrerCode", "referrer_code", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With the key present, -1 and ~1 gives exactly ~1, so the constructor is called directly. For
    // {} mask0 stays -1, and the reflective path runs.
    if (mask0 == 0x0001.inv()) {
      return ReferralRequest(
          referrerCode = referrerCode!!
      )
    }
    val localConstructor: Constructor<ReferralRequest> = this.constructorRef ?:
        ReferralRequest::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Bit 0 still set tells this constructor to ignore the passed null and use the declared
    // default.
    return localConstructor.newInstance(
        referrerCode,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReferralRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referrer_code")
    stringAdapter.toJson(writer, value_.referrerCode)
    writer.endObject()
  }
}
