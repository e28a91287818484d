/*
 * Reads and writes CouponCode as a JSON object with the single key coupon_code, skipping any other
 * keys when reading. fromJson records which defaulted parameters were actually read in a bit mask.
 * When coupon_code was present, it calls the normal constructor. Otherwise it calls the synthetic
 * constructor that fills in defaults, found by reflection once and kept in a volatile field.
 */
package com.bellarix.exam.api.model.subscription.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// @formatter:off
public class CouponCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "coupon_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "couponCode")

  /**
   * Filled on first use and read without locking; concurrent first calls may each look it up
   * before one is stored.
   */
  @Volatile
  private var constructorRef: Constructor<CouponCode>? = null


  override fun toString(): String {
    val sb = StringBuilder(32)
    sb.append("GeneratedJsonAdapter(").append("CouponCode").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): CouponCode {
    var couponCode: String? = null
    // Every set bit means the matching parameter was not seen and should take its default; bit 0
    // stands for couponCode.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          couponCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponCode",
              "coupon_code", reader)
          // A repeated coupon_code key just overwrites the value and clears the same bit again.
          mask0 = mask0 and (0x1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, so this branch means coupon_code was read and
    // couponCode is non-null.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CouponCode(
          couponCode as String
      )
    } else {
      // Reflectively invoke the synthetic constructor, letting it fill in the defaults
      val localConstructor: Constructor<CouponCode> = this.constructorRef ?:
          CouponCode::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 0 still set, the passed null couponCode is replaced by the empty-string default;
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(
          couponCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CouponCode?) {
    // Null is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupon_code")
    stringAdapter.toJson(writer, value_.couponCode)
    writer.endObject()
  }
}
// @formatter:on
