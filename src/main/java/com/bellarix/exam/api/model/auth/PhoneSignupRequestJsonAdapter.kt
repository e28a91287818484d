/*
 * Converts PhoneSignupRequest to and from a JSON object. fromJson matches each name against
 * options by index and clears a bit in mask0 for each defaulted property read. With all four read
 * it calls the constructor directly; otherwise it calls a reflectively found defaults constructor,
 * cached in constructorRef, that fills in the rest. toJson writes all five keys in fixed order.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public  class PhoneSignupRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhoneSignupRequest>() {
  /**
   * Index order must match the when branches in fromJson; selectName returns -1 for names not
   * listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("api_id",
      "email_login_enabled", "api_hash", "phone_number", "realm")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "apiId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "emailLoginEnabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "phoneNumber")

  /**
   * Volatile cache; if threads race, each may look up the constructor and either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<PhoneSignupRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PhoneSignupRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): PhoneSignupRequest {
    var emailLoginEnabled_ = false
    // All bits set at first; bits 0 to 3 stand for api_id, email_login_enabled, api_hash and
    // phone_number, cleared once read. realm has no default, so no bit.
    var mask0 = -1
    reader.beginObject()
    var apiId_: String? = null
    var apiHash_: String? = null
    var phoneNumber_: String? = null
    var realm_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is kept and still clears the bit, so apiId becomes null, not the
          // empty-string default.
          apiId_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        1 -> {
          emailLoginEnabled_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailLoginEnabled", "email_login_enabled", reader)
          mask0 = mask0 and -3
        }
        2 -> {
          apiHash_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }
        3 -> {
          phoneNumber_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
          mask0 = mask0 and -9
        }
        // Explicit null throws here; an absent realm throws missingProperty after the loop.
        4 -> realm_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realm", "realm", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PhoneSignupRequest(
        apiId = apiId_,
        emailLoginEnabled = emailLoginEnabled_!!,
        apiHash = apiHash_,
        phoneNumber = phoneNumber_!!,
        realm = realm_ ?: throw Util.missingProperty("realm", "realm", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: (PhoneSignupRequest::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // Set mask bits select defaults: with only phone_number and realm read, bits 0 to 2 stay
      // set, mask0 is 0xfffffff7, and apiId, emailLoginEnabled and apiHash take their defaults.
      return localConstructor.newInstance(
        apiId_,
        emailLoginEnabled_,
        apiHash_,
        phoneNumber_,
        realm_ ?: throw Util.missingProperty("realm", "realm", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PhoneSignupRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("api_id")
    nullableStringAdapter.toJson(writer, value_.apiId)
    writer.name("email_login_enabled")
    booleanAdapter.toJson(writer, value_.emailLoginEnabled)
    writer.name("api_hash")
    nullableStringAdapter.toJson(writer, value_.apiHash)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("realm")
    stringAdapter.toJson(writer, value_.realm)
    writer.endObject()
  }
}
