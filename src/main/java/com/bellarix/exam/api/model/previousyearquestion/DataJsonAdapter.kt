/*
 * Converts Data to and from a JSON object using Moshi's streaming reader and writer. The
 * constructor fetches one helper adapter per field type from the given Moshi instance. fromJson
 * matches each key against a fixed option table and stores the values in nullable locals. It
 * builds Data only after the closing brace, and fails if count is null or absent. toJson always
 * writes all four keys in the same order.
 */
package com.bellarix.exam.api.model.previousyearquestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  /**
   * The index of each name here is the number selectName returns, so the order must match the when
   * branches in fromJson: 0 count, 1 next, 2 previous, 3 results.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "previous",
      "results")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  /**
   * One adapter serves both next and previous.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(),
      "results")

  /**
   * The capacity matches the built text: 21 characters of prefix, 4 for Data and 1 for the closing
   * parenthesis make 26, so the builder never grows.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }

  override fun fromJson(reader: JsonReader): Data {
    var count: Int? = null
    var next: String? = null
    var previous: String? = null
    var results: List<Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for count throws at once rather than leaving the local unset.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> next = nullableStringAdapter.fromJson(reader)
        2 -> previous = nullableStringAdapter.fromJson(reader)
        3 -> results = nullableListOfResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name, or the next hasNext call would find a
          // value where a key is expected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing count throws here; an absent next, previous or results simply becomes null.
    return Data(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        next = next,
        previous = previous,
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.name("results")
    nullableListOfResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
