/*
 * Converts WalletCouponRequest to and from a JSON object with the single key coupon, and hands the
 * string itself to Moshi's String adapter. Reading rejects a missing or null coupon with an error
 * and skips every other key.
 */
package com.bellarix.exam.api.model.wallet.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class WalletCouponRequest(
 *   @Json(name = "coupon")
 *   val coupon: String
 * )
 * ```
 */
public class WalletCouponRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WalletCouponRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coupon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "coupon")

  public override fun fromJson(reader: JsonReader): WalletCouponRequest {
    var coupon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for coupon and -1 for any other name; a repeated coupon key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        0 -> coupon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coupon", "coupon",
            reader)
        -1 -> {
          // The unmatched name has not been consumed yet, so it is skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WalletCouponRequest(
        coupon = coupon ?: throw Util.missingProperty("coupon", "coupon", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WalletCouponRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupon")
    stringAdapter.toJson(writer, value_.coupon)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WalletCouponRequest").append(')') }
}
