/*
 * Converts WalletCouponResponse to and from a JSON object whose data key holds an array of
 * strings. The array is read through a List<String> adapter obtained from Moshi. A missing data
 * key and a null value both end in an error, and unknown keys are skipped.
 */
package com.bellarix.exam.api.model.wallet.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class WalletCouponResponse(
 *   @Json(name = "data")
 *   val data: List<String>
 * )
 * ```
 */
public class WalletCouponResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WalletCouponResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The parameterized List<String> type lets Moshi build a collection adapter that reads each
   * element as a string.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "data")

  public override fun fromJson(reader: JsonReader): WalletCouponResponse {
    var data_: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null array is rejected here; handling of any null element inside the array is left to
        // the list adapter.
        0 -> data_ = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WalletCouponResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WalletCouponResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfStringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 42 is the 21-character prefix plus the 20-character class name plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WalletCouponResponse").append(')') }
}
