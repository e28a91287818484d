/*
 * Converts ResendCodeResp to and from a JSON object with the keys phone_code_hash and status,
 * using one shared String adapter for both. fromJson records which keys arrived in a bit mask. If
 * both arrived, it calls the plain constructor. Otherwise it calls a cached defaults constructor
 * and passes the mask. toJson writes both keys for any non-null value.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResendCodeRespJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResendCodeResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone_code_hash", "status")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "phoneCodeHash")

  @Volatile
  private var constructorRef: Constructor<ResendCodeResp>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ResendCodeResp)"

  override fun fromJson(reader: JsonReader): ResendCodeResp {
    var phoneCodeHash: String? = null
    var status: String? = null
    // Starting at -1 sets every bit. Bit 0 stands for phoneCodeHash and bit 1 for status, and each
    // is cleared only once its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are ignored, and their values are skipped whole, including nested
          // objects.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          phoneCodeHash = stringAdapter.fromJson(reader)
          if (phoneCodeHash == null) {
            // An explicit JSON null is rejected here. An absent key is not an error in this
            // adapter; it just leaves its mask bit set.
            throw Util.unexpectedNull("phoneCodeHash", "phone_code_hash", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. For example, with only status present, mask0 is
    // 0xfffffffd. Bit 0 is still set, so the other branch runs and phoneCodeHash comes from its
    // default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ResendCodeResp(
          phoneCodeHash = phoneCodeHash as String,
          status = status as String
      )
    } else {
      // Some parameters are missing: call the synthetic defaults constructor with the
      // bit mask of unset parameters.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ResendCodeResp::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(phoneCodeHash, status, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResendCodeResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_code_hash")
    stringAdapter.toJson(writer, value_.phoneCodeHash)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
