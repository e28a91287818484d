/*
 * Converts TestPaperByIdRequest to and from a JSON object keyed access_code and institute_id.
 * fromJson reads each key into a nullable local and builds the object only after endObject, so the
 * keys can arrive in any order. toJson writes both keys in a fixed order through two delegate
 * adapters taken from the Moshi instance.
 */
package com.bellarix.exam.api.model.home.attemptTestpaperById

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TestPaperByIdRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TestPaperByIdRequest>() {
  /**
   * selectName returns a key's position in this list, so 0 is access_code and 1 is institute_id;
   * reordering it means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_code",
      "institute_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "instituteId")

  /**
   * The capacity of 42 is the exact length: 21 characters of prefix, 20 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TestPaperByIdRequest").append(')') }

  public override fun fromJson(reader: JsonReader): TestPaperByIdRequest {
    var accessCode: String? = null
    var instituteId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once; a repeated key overwrites the earlier value,
        // so the last one wins.
        0 -> accessCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessCode",
            "access_code", reader)

        1 -> instituteId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instituteId",
            "institute_id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null and throws a missing-property error here.
    return TestPaperByIdRequest(
        accessCode = accessCode ?: throw Util.missingProperty("accessCode", "access_code", reader),
        instituteId = instituteId ?: throw Util.missingProperty("instituteId", "institute_id", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: TestPaperByIdRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_code")
    stringAdapter.toJson(writer, value_.accessCode)
    writer.name("institute_id")
    intAdapter.toJson(writer, value_.instituteId)
    writer.endObject()
  }
}
