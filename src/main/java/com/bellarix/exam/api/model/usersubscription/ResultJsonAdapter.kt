/*
 * Converts between JSON objects and Result values for Moshi. fromJson reads keys in any order,
 * matches each one against the options table and keeps each value in a nullable local. It builds
 * the Result only after the object closes, so all seven keys must be present and non-null. toJson
 * writes the same keys in a fixed order with the per-type adapters taken from the Moshi instance
 * at construction.
 */
package com.bellarix.exam.api.model.usersubscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
public class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
  /**
   * selectName returns an index into this list, so the when branches 0 to 6 in fromJson depend on
   * this order, and inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "created_at",
      "expires_at",
      "has_receipt",
      "id",
      "name",
      "order_id",
      "subscribed_subjects")

  /**
   * One String adapter serves all five text fields, not only createdAt.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasReceipt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * A capacity of 28 is the exact length: 21 characters of prefix, 6 for Result and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Result").append(')')
    }

  /**
   * The locals start as null so that a key absent from the JSON can be detected later. For
   * example, {"id":1} leaves createdAt null, and the build step throws missingProperty for
   * created_at.
   */
  public override fun fromJson(reader: JsonReader): Result {
    var createdAt: String? = null
    var expiresAt: String? = null
    var hasReceipt: Boolean? = null
    var id: Int? = null
    var name: String? = null
    var orderId: String? = null
    var subscribedSubjects: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key throws here at once, before the missing-key checks
        // further down.
        0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        1 -> expiresAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
            "expires_at", reader)
        2 -> hasReceipt = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasReceipt",
            "has_receipt", reader)
        3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "order_id", reader)
        6 -> subscribedSubjects = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subscribedSubjects", "subscribed_subjects", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, even when
          // the unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Result(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
        hasReceipt = hasReceipt ?: throw Util.missingProperty("hasReceipt", "has_receipt", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
        subscribedSubjects = subscribedSubjects ?:
            throw Util.missingProperty("subscribedSubjects", "subscribed_subjects", reader)
    )}

  /**
   * toJson writes every property unconditionally, so the output holds all seven keys in this
   * order.
   */
  public override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("expires_at")
    stringAdapter.toJson(writer, value_.expiresAt)
    writer.name("has_receipt")
    booleanAdapter.toJson(writer, value_.hasReceipt)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("order_id")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("subscribed_subjects")
    stringAdapter.toJson(writer, value_.subscribedSubjects)
    writer.endObject()
  }
}
