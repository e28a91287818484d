/*
 * Reads and writes TestPaperByIdResponse as a JSON object keyed access_code and testpaper_id.
 * fromJson matches each name against a fixed options list, holds the values in nullable locals and
 * constructs the object only once the object is closed. toJson emits the same two keys in a fixed
 * order and refuses a null value.
 */
package com.bellarix.exam.api.model.home.attemptTestpaperById

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TestPaperByIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TestPaperByIdResponse>() {
  /**
   * The when branches below depend on this order: index 0 is access_code and index 1 is
   * testpaper_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_code", "testpaper_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "testpaperId")

  /**
   * The capacity of 43 matches the text exactly: 21 characters of prefix, 21 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TestPaperByIdResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TestPaperByIdResponse {
    var accessCode: String? = null
    var testpaperId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessCode",
            "access_code", reader)

        // A null testpaper_id is rejected here rather than stored, so a missing value and a null
        // value fail with different errors.
        1 -> testpaperId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testpaperId",
            "testpaper_id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value lets the response carry extra keys without
          // failing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until after endObject so that a later key can still fill a local; an
    // absent key fails here.
    return TestPaperByIdResponse(
        accessCode = accessCode ?: throw Util.missingProperty("accessCode", "access_code", reader),
        testpaperId = testpaperId ?: throw Util.missingProperty("testpaperId", "testpaper_id",
            reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: TestPaperByIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_code")
    stringAdapter.toJson(writer, value_.accessCode)
    writer.name("testpaper_id")
    intAdapter.toJson(writer, value_.testpaperId)
    writer.endObject()
  }
}
