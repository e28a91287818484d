/*
 * Reads and writes Practice as a JSON object with three integer keys. Parsing gathers the values
 * into nullable locals while the keys stream past in any order, ignores names it does not know,
 * and builds the object only once the closing brace is consumed. Writing emits the three keys in
 * declaration order.
 */
package com.bellarix.exam.api.model.reportcard.subject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PracticeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Practice>() {
  /**
   * Index 0 is total_attempts_count, 1 is the attempts count and 2 is the correct count. The when
   * branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_attempts_count",
      "user_total_practice_attempts_count", "user_total_practice_correct_count")

  /**
   * One Int adapter is shared by all three fields for both reading and writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalAttemptsCount")

  /**
   * The capacity 30 matches "GeneratedJsonAdapter(Practice)", which is 21 + 8 + 1 characters.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Practice").append(')') }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Practice {
    var totalAttemptsCount: Int? = null
    var userTotalPracticeAttemptsCount: Int? = null
    // Each local stays null until its key is read, which is how a missing key is detected after
    // the loop.
    var userTotalPracticeCorrectCount: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required count is rejected at once rather than treated as
          // missing.
          totalAttemptsCount = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("totalAttemptsCount", "total_attempts_count", reader)
        }
        1 -> {
          userTotalPracticeAttemptsCount = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("userTotalPracticeAttemptsCount",
                  "user_total_practice_attempts_count", reader)
        }
        2 -> {
          userTotalPracticeCorrectCount = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("userTotalPracticeCorrectCount",
                  "user_total_practice_correct_count", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value to be read as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first key still unset raises missingProperty. For example, an empty object {} fails on
    // totalAttemptsCount.
    return Practice(
      totalAttemptsCount = totalAttemptsCount
          ?: throw Util.missingProperty("totalAttemptsCount", "total_attempts_count", reader),
      userTotalPracticeAttemptsCount = userTotalPracticeAttemptsCount
          ?: throw Util.missingProperty("userTotalPracticeAttemptsCount", "user_total_practice_attempts_count",
              reader),
      userTotalPracticeCorrectCount = userTotalPracticeCorrectCount
          ?: throw Util.missingProperty("userTotalPracticeCorrectCount", "user_total_practice_correct_count",
              reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Practice?) {
    // Writing a null Practice needs the nullSafe() wrapper, because this adapter only emits
    // objects.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_attempts_count")
    intAdapter.toJson(writer, value_.totalAttemptsCount)
    writer.name("user_total_practice_attempts_count")
    intAdapter.toJson(writer, value_.userTotalPracticeAttemptsCount)
    writer.name("user_total_practice_correct_count")
    intAdapter.toJson(writer, value_.userTotalPracticeCorrectCount)
    writer.endObject()
  }
}
