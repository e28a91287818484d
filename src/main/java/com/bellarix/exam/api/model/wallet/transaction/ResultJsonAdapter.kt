/*
 * Reads and writes a Result as a JSON object with the keys action, activity, amount and
 * created_at. One shared String adapter handles the three text fields, and Moshi's primitive int
 * adapter handles amount. Parsing collects each field into a nullable local and builds the Result
 * only after the object closes, so any field still unset at that point raises a missing-property
 * error. A JSON null in any of the four fields fails at once instead.
 */
package com.bellarix.exam.api.model.wallet.transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class Result(
 *   @Json(name = "action")
 *   val action: String,
 *   @Json(name = "activity")
 *   val activity: String,
 *   @Json(name = "amount")
 *   val amount: Int,
 *   @Json(name = "created_at")
 *   val createdAt: String
 * )
 * ```
 */
public class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
  /**
   * The position of each name here is the index selectName returns, so this order must stay in
   * step with the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "activity", "amount",
      "created_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * javaPrimitiveType asks Moshi for the adapter of the primitive int rather than the boxed
   * Integer.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "amount")

  public override fun fromJson(reader: JsonReader): Result {
    var action: String? = null
    var activity: String? = null
    var amount: Int? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        1 -> activity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity",
            "activity", reader)
        2 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        // The error names both the Kotlin property createdAt and the JSON key created_at, because
        // the two differ.
        3 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Result(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        activity = activity ?: throw Util.missingProperty("activity", "activity", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("activity")
    stringAdapter.toJson(writer, value_.activity)
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }

  /**
   * Capacity 28 is 21 for the prefix, 6 for Result and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Result").append(')') }
}
