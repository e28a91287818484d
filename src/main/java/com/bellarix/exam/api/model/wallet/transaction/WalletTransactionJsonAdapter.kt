/*
 * Converts WalletTransaction to and from JSON. Each results element goes to the Result adapter
 * Moshi supplies, and the three optional strings go to a nullable String adapter. count and
 * results are required: a null value throws while reading, and an absent key throws when the
 * object is built. current_page_name, next and previous carry no check, so an absent key and an
 * explicit null both leave null in the model.
 */
package com.bellarix.exam.api.model.wallet.transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class WalletTransaction(
 *   @Json(name = "count")
 *   val count: Int,
 *   @Json(name = "current_page_name")
 *   val currentPageName: String?,
 *   @Json(name = "next")
 *   val next: String?,
 *   @Json(name = "previous")
 *   val previous: String?,
 *   @Json(name = "results")
 *   val results: List<Result>
 * )
 * ```
 */
public class WalletTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<WalletTransaction>() {
  /**
   * selectName returns indexes 0 to 4 in this order, and they drive the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "current_page_name",
      "next", "previous", "results")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  /**
   * One nullable adapter serves all three optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "currentPageName")

  /**
   * Each element of the results array is parsed by the adapter Moshi finds for Result, with the
   * same rules as a standalone Result.
   */
  private val listOfResultAdapter: JsonAdapter<List<Result>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(),
      "results")

  public override fun fromJson(reader: JsonReader): WalletTransaction {
    var count: Int? = null
    var currentPageName: String? = null
    var next: String? = null
    var previous: String? = null
    var results: List<Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> currentPageName = nullableStringAdapter.fromJson(reader)
        2 -> next = nullableStringAdapter.fromJson(reader)
        3 -> previous = nullableStringAdapter.fromJson(reader)
        // An empty array passes and yields an empty list; only null or absence is rejected.
        4 -> results = listOfResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WalletTransaction(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        currentPageName = currentPageName,
        next = next,
        previous = previous,
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WalletTransaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("current_page_name")
    // Null values are passed to the nullable adapter as they are, not filtered out here.
    nullableStringAdapter.toJson(writer, value_.currentPageName)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.name("results")
    listOfResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * Capacity 39 is 21 for the prefix, 17 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WalletTransaction").append(')') }
}
