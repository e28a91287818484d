/*
 * Converts JSON objects to Data and back with Moshi, using one sub-adapter per value type, each
 * built once from the Moshi instance. fromJson walks the object key by key, matches names against
 * a fixed key table, stores each value in a local, and checks after the object ends that every
 * required key appeared. A bitmask records whether isSignup, the one defaulted field, was read: if
 * so Data is built directly, otherwise through a reflective constructor that applies Kotlin
 * defaults, cached in a volatile field. toJson writes all eleven keys in a fixed order.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  /**
   * Positions in this table are the indices selectName returns, so reordering keys without
   * renumbering the when branches in fromJson would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "token", "expires_at",
      "user_class", "user_class_category", "email", "first_name", "last_name", "user_type",
      "is_signup", "show_referral_screen")

  /**
   * Shared by the two Int properties, userId and expiresAt.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userClass")

  /**
   * Requested with the boxed Integer type to match the nullable Int? property.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userClassCategory")

  /**
   * Shared by isSignup and showReferralScreen.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSignup")

  @Volatile
  private var constructorRef: Constructor<Data>? = null

  /**
   * An explicit null on a required key fails at once with unexpectedNull, while a missing required
   * key fails only after the whole object is read, with missingProperty. A repeated key keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): Data? {
    var userId: Int? = null
    var token: String? = null
    var expiresAt: Int? = null
    var userClass: String? = null
    var userClassCategory: Int? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var userType: String? = null
    // Starts as false, not null, so the cast to Boolean below cannot fail; when is_signup is
    // absent the constructor ignores this value and uses its own default.
    var isSignup: Boolean? = false
    var showReferralScreen: Boolean? = null
    // All bits set means every defaultable parameter is still unset; bit 9 stands for isSignup,
    // the tenth constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        2 -> expiresAt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
            "expires_at", reader)
        3 -> userClass = nullableStringAdapter.fromJson(reader)
        4 -> userClassCategory = nullableIntAdapter.fromJson(reader)
        5 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        6 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "first_name", reader)
        7 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "last_name", reader)
        8 -> userType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType",
            "user_type", reader)
        9 -> {
          isSignup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSignup",
              "is_signup", reader)
          // Clearing bit 9 marks isSignup as supplied: -1 and 0x200.inv() gives 0xFFFFFDFF.
          mask0 = mask0 and 0x200.inv()
        }
        10 -> showReferralScreen = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("showReferralScreen", "show_referral_screen", reader)
      }
    }
    reader.endObject()
    // True only when is_signup was read, so no default is needed and the plain constructor can be
    // called.
    if (mask0 == 0xFFFFFDFF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Data(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
        userClass = userClass,
        userClassCategory = userClassCategory,
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        userType = userType ?: throw Util.missingProperty("userType", "user_type", reader),
        isSignup = isSignup as Boolean,
        showReferralScreen = showReferralScreen ?: throw
            Util.missingProperty("showReferralScreen", "show_referral_screen", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Data> = this.constructorRef ?:
          Data::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Later calls reuse this and skip the reflective lookup.
        this.constructorRef = it
      }
      // Arguments follow Data's parameter order, then the mask, whose set bit 9 makes the
      // constructor use false for isSignup, then null for the marker parameter.
      return localConstructor.newInstance(
          userId ?: throw Util.missingProperty("userId", "user_id", reader),
          token ?: throw Util.missingProperty("token", "token", reader),
          expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
          userClass,
          userClassCategory,
          email ?: throw Util.missingProperty("email", "email", reader),
          firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
          lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
          userType ?: throw Util.missingProperty("userType", "user_type", reader),
          isSignup,
          showReferralScreen ?: throw Util.missingProperty("showReferralScreen",
              "show_referral_screen", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null. Keys go out in the same order as the key
   * table, the two nullable ones included.
   */
  override fun toJson(writer: JsonWriter, value: Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("expires_at")
    intAdapter.toJson(writer, value.expiresAt)
    writer.name("user_class")
    nullableStringAdapter.toJson(writer, value.userClass)
    writer.name("user_class_category")
    nullableIntAdapter.toJson(writer, value.userClassCategory)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("user_type")
    stringAdapter.toJson(writer, value.userType)
    writer.name("is_signup")
    booleanAdapter.toJson(writer, value.isSignup)
    writer.name("show_referral_screen")
    booleanAdapter.toJson(writer, value.showReferralScreen)
    writer.endObject()
  }

  /**
   * Capacity 26 is exactly the length of the label built here.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }
}
