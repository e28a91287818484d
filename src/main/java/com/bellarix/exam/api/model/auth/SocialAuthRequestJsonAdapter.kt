/*
 * Converts SocialAuthRequest to and from JSON. The property accessToken is read and written under
 * the key token, and jwtToken under JwtToken. fromJson requires the first four keys and throws if
 * any is absent or null. Platform alone may be absent. Its presence is tracked in a bit mask that
 * picks either the plain constructor or the cached defaults constructor. toJson always writes all
 * five keys, in declaration order.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SocialAuthRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SocialAuthRequest>() {
  /**
   * The positions in this list are the indexes that selectName returns and the when branches test:
   * token is 0 and platform is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "JwtToken", "provider",
      "realm", "platform")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accessToken")

  @Volatile
  private var constructorRef: Constructor<SocialAuthRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SocialAuthRequest)"

  override fun fromJson(reader: JsonReader): SocialAuthRequest {
    var accessToken: String? = null
    var jwtToken: String? = null
    var provider: String? = null
    var realm: String? = null
    var platform: String? = null
    // Only bit 4 (value 0x10) is ever cleared, because platform is the only property with a
    // default. The four required fields are checked for null instead of tracked in the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accessToken = stringAdapter.fromJson(reader)
          if (accessToken == null) {
            throw Util.unexpectedNull("accessToken", "token", reader)
          }
        }
        1 -> {
          jwtToken = stringAdapter.fromJson(reader)
          if (jwtToken == null) {
            throw Util.unexpectedNull("jwtToken", "JwtToken", reader)
          }
        }
        2 -> {
          provider = stringAdapter.fromJson(reader)
          if (provider == null) {
            throw Util.unexpectedNull("provider", "provider", reader)
          }
        }
        3 -> {
          realm = stringAdapter.fromJson(reader)
          if (realm == null) {
            throw Util.unexpectedNull("realm", "realm", reader)
          }
        }
        4 -> {
          platform = stringAdapter.fromJson(reader)
          if (platform == null) {
            throw Util.unexpectedNull("platform", "platform", reader)
          }
          // Clearing bit 4 turns -1 into 0xffffffef, which is the value the check after endObject
          // compares against.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // For example, a body without platform leaves mask0 at -1. That fails this test, so the
    // defaults constructor runs and platform becomes "android".
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SocialAuthRequest(
          accessToken = accessToken ?: throw Util.missingProperty("accessToken", "token", reader),
          jwtToken = jwtToken ?: throw Util.missingProperty("jwtToken", "JwtToken", reader),
          provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
          realm = realm ?: throw Util.missingProperty("realm", "realm", reader),
          platform = platform as String
      )
    } else {
      // Some parameters are missing: call the synthetic defaults constructor with the
      // bit mask of unset parameters.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          SocialAuthRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Platform may still be null at this point. Bit 4 set in mask0 tells the constructor to use
      // the default instead. Required fields that are missing throw missingProperty before the
      // call.
      return localConstructor.newInstance(
          accessToken ?: throw Util.missingProperty("accessToken", "token", reader),
          jwtToken ?: throw Util.missingProperty("jwtToken", "JwtToken", reader),
          provider ?: throw Util.missingProperty("provider", "provider", reader),
          realm ?: throw Util.missingProperty("realm", "realm", reader),
          platform,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Platform is written even when it holds its default value, so the output never omits a key.
   */
  override fun toJson(writer: JsonWriter, value_: SocialAuthRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("JwtToken")
    stringAdapter.toJson(writer, value_.jwtToken)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("realm")
    stringAdapter.toJson(writer, value_.realm)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.endObject()
  }
}
