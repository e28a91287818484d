/*
 * Converts between JSON objects and Coupon values, mapping six snake_case JSON keys to Coupon's
 * constructor parameters. fromJson matches each key against the options table and decodes its
 * value with a per-type adapter that several keys share. Each key it reads clears one bit in a
 * mask, and the mask then selects either a direct constructor call or a reflective call to the
 * defaults constructor, which is cached in constructorRef. toJson writes all six keys in a fixed
 * order.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Coupon>() {
  /**
   * The position of each name here fixes the selectName result (0 to 5) handled in fromJson and
   * the mask bit that key clears, so a reorder must change both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coupon",
      "coupon_success_message", "type", "is_coupon_valid", "coupon_discount",
      "coupon_error_message")

  /**
   * This single String adapter decodes and encodes all four string-valued keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "coupon")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCouponValid")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "couponDiscount")

  @Volatile
  private var constructorRef: Constructor<Coupon>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')') }

  override fun fromJson(reader: JsonReader): Coupon {
    var coupon: String? = null
    var couponSuccessMessage: String? = null
    var type: String? = null
    var isCouponValid: Boolean? = false
    var couponDiscount: Double? = 0.0
    var couponErrorMessage: String? = null
    // Bit i stands for option index i; starting at -1 sets every bit, meaning no key has been read
    // yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values so that parsing can continue with
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If a key appears twice, the later value overwrites the earlier one; clearing the same
          // bit again changes nothing.
          coupon = stringAdapter.fromJson(reader)
          // A JSON null throws here instead of falling back to a default; only a missing key
          // leaves its bit set.
          if (coupon == null) {
            throw Util.unexpectedNull("coupon", "coupon", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          couponSuccessMessage = stringAdapter.fromJson(reader)
          if (couponSuccessMessage == null) {
            throw Util.unexpectedNull("couponSuccessMessage", "coupon_success_message", reader)
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          isCouponValid = booleanAdapter.fromJson(reader)
          if (isCouponValid == null) {
            throw Util.unexpectedNull("isCouponValid", "is_coupon_valid", reader)
          }
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          couponDiscount = doubleAdapter.fromJson(reader)
          if (couponDiscount == null) {
            throw Util.unexpectedNull("couponDiscount", "coupon_discount", reader)
          }
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          couponErrorMessage = stringAdapter.fromJson(reader)
          if (couponErrorMessage == null) {
            throw Util.unexpectedNull("couponErrorMessage", "coupon_error_message", reader)
          }
          mask0 = mask0 and (32.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -64 equals the inverse of 63, meaning bits 0 to 5 are all cleared and every key was present.
    // For example, if only "type" is missing, bit 2 stays set, mask0 is -60, and the reflective
    // branch runs.
    return if (mask0 == (-64)) {
      // All parameters with defaults are set, invoke the constructor directly
      Coupon(
          coupon = coupon!!,
          couponSuccessMessage = couponSuccessMessage!!,
          type = type!!,
          isCouponValid = isCouponValid!!,
          couponDiscount = couponDiscount!!,
          couponErrorMessage = couponErrorMessage!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      this.constructorRef ?: Coupon::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Parameters whose bit is still set in mask0 take Coupon's declared defaults, and the values
      // passed for them are ignored; the trailing null fills the marker parameter.
      val localConstructor = constructorRef!!
      localConstructor.newInstance(
          coupon,
          couponSuccessMessage,
          type,
          isCouponValid,
          couponDiscount,
          couponErrorMessage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Coupon?) {
    // A null Coupon throws instead of being written as JSON null; wrapping the adapter in
    // nullSafe() allows nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupon")
    stringAdapter.toJson(writer, value.coupon)
    writer.name("coupon_success_message")
    stringAdapter.toJson(writer, value.couponSuccessMessage)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("is_coupon_valid")
    booleanAdapter.toJson(writer, value.isCouponValid)
    writer.name("coupon_discount")
    doubleAdapter.toJson(writer, value.couponDiscount)
    writer.name("coupon_error_message")
    stringAdapter.toJson(writer, value.couponErrorMessage)
    writer.endObject()
  }
}
