/*
 * Converts PreviousYearQuestion to and from JSON. The nested data object goes to a Data adapter
 * taken from the same Moshi instance. That adapter in turn reads results through a List of Result
 * adapter, so one call parses the whole tree. fromJson reads keys in any order into nullable
 * locals and builds the object only after endObject. All four fields are required. A JSON null
 * throws unexpectedNull as soon as it is read, and an absent key throws missingProperty at the
 * end. toJson writes the keys in declaration order.
 */
package com.bellarix.exam.api.model.previousyearquestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreviousYearQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<PreviousYearQuestion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category_full_name",
      "category_id", "category_name", "data")

  /**
   * One string adapter serves both category_full_name and category_name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryFullName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "categoryId")

  /**
   * Reading the data key hands the reader to this adapter, which consumes the whole nested object
   * before control returns here.
   */
  private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

  /**
   * The prefix is 21 characters, PreviousYearQuestion is 20 and the parenthesis is 1, which makes
   * 42.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PreviousYearQuestion").append(')') }

  override fun fromJson(reader: JsonReader): PreviousYearQuestion {
    var categoryFullName: String? = null
    var categoryId: Int? = null
    var categoryName: String? = null
    // The local is named data_, and that name is also the one passed to the error helpers, so
    // failures on the data key report data_.
    var data_: Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categoryFullName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categoryFullName", "category_full_name", reader)
        1 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "category_id", reader)
        2 -> categoryName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categoryName", "category_name", reader)
        // A JSON null for data throws here. Errors raised inside the nested object come from the
        // Data adapter itself.
        3 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unknown key is skipped whole, even when it is a nested object or
          // array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field is checked in declaration order, so when several keys are missing only
    // categoryFullName is reported first.
    return PreviousYearQuestion(
        categoryFullName = categoryFullName ?: throw Util.missingProperty("categoryFullName",
            "category_full_name", reader),
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
        categoryName = categoryName ?: throw Util.missingProperty("categoryName", "category_name",
            reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Writing null throws unless the adapter is wrapped as the message says. The nested data is
   * written by delegating to the Data adapter.
   */
  override fun toJson(writer: JsonWriter, value_: PreviousYearQuestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_full_name")
    stringAdapter.toJson(writer, value_.categoryFullName)
    writer.name("category_id")
    intAdapter.toJson(writer, value_.categoryId)
    writer.name("category_name")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
