/*
 * Converts ResendCodeRequest to and from a JSON object. fromJson reads api_id, api_hash and
 * phone_number by option index, rejects an explicit null for any of them, and clears a bit in
 * mask0 for each one read. With all three read it calls the constructor directly; otherwise a
 * cached reflective defaults constructor fills the absent ones with their defaults. toJson always
 * writes all three keys.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public  class ResendCodeRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResendCodeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("api_id", "api_hash",
      "phone_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "apiId")

  /**
   * Volatile cache shared across calls; a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ResendCodeRequest>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ResendCodeRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ResendCodeRequest {
    var apiId_: String? = null
    var apiHash_: String? = null
    var phoneNumber_: String? = null
    // Bits 0, 1 and 2 stand for api_id, api_hash and phone_number; all three read leaves
    // 0xfffffff8. Example: only phone_number read leaves bits 0 and 1 set, 0xfffffffb, so apiId
    // and apiHash default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the nullable fields of PhoneSignupRequest, a null here throws rather than being
          // kept.
          apiId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiId", "api_id", reader)
          mask0 = mask0 and -2
        }
        1 -> {
          apiHash_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiHash", "api_hash", reader)
          mask0 = mask0 and -3
        }
        2 -> {
          phoneNumber_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
          mask0 = mask0 and -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ResendCodeRequest(
        apiId = apiId_!!,
        apiHash = apiHash_!!,
        phoneNumber = phoneNumber_!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: (ResendCodeRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // The null final argument fills the marker parameter; the mask decides which of the three
      // values are replaced by defaults.
      return localConstructor.newInstance(
        apiId_,
        apiHash_,
        phoneNumber_,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResendCodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("api_id")
    stringAdapter.toJson(writer, value_.apiId)
    writer.name("api_hash")
    stringAdapter.toJson(writer, value_.apiHash)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.endObject()
  }
}
