/*
 * Converts Testpaper to and from a JSON object with four integer keys. fromJson streams the object
 * and stores each recognised key in a nullable local, then builds the Testpaper only after the
 * object closes. Keys may therefore arrive in any order, and unknown keys are skipped. toJson
 * writes the same four keys in a fixed order, using the same Int adapter that reading uses.
 */
package com.bellarix.exam.api.model.reportcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class TestpaperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Testpaper>() {
  /**
   * The key order fixes the index that selectName returns, from 0 for question_score_correct_count
   * to 3 for testpapers_count. Any reordering must be matched in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("question_score_correct_count",
      "question_score_total_count", "testpapers_attempted", "testpapers_count")

  /**
   * A single boxed Int adapter serves all four fields, so fromJson can yield null for a JSON null,
   * which the branches then reject.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "questionScoreCorrectCount")

  /**
   * The capacity 31 is the exact length of "GeneratedJsonAdapter(Testpaper)", which is 21 + 9 + 1
   * characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Testpaper").append(')') }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Testpaper {
    // Null means the key has not been seen yet. If a key repeats, its later value overwrites the
    // earlier one.
    var questionScoreCorrectCount: Int? = null
    var questionScoreTotalCount: Int? = null
    var testpapersAttempted: Int? = null
    var testpapersCount: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null fails here at once through unexpectedNull,
          // which is kept apart from a key that is absent, reported after the loop.
          questionScoreCorrectCount = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("questionScoreCorrectCount", "question_score_correct_count", reader)
        }
        1 -> {
          questionScoreTotalCount = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("questionScoreTotalCount", "question_score_total_count", reader)
        }
        2 -> {
          testpapersAttempted = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("testpapersAttempted", "testpapers_attempted", reader)
        }
        3 -> {
          testpapersCount = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("testpapersCount", "testpapers_count", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would be left in the
          // middle of a pair. skipValue also steps over nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null means its key never appeared, so missingProperty throws. For
    // example, {"testpapers_count": 3} alone fails on questionScoreCorrectCount, which is the
    // first one checked.
    return Testpaper(
      questionScoreCorrectCount = questionScoreCorrectCount
          ?: throw Util.missingProperty("questionScoreCorrectCount", "question_score_correct_count", reader),
      questionScoreTotalCount = questionScoreTotalCount
          ?: throw Util.missingProperty("questionScoreTotalCount", "question_score_total_count", reader),
      testpapersAttempted = testpapersAttempted
          ?: throw Util.missingProperty("testpapersAttempted", "testpapers_attempted", reader),
      testpapersCount = testpapersCount
          ?: throw Util.missingProperty("testpapersCount", "testpapers_count", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Testpaper?) {
    // The parameter is nullable only to match the base signature. Callers that write an optional
    // Testpaper must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question_score_correct_count")
    intAdapter.toJson(writer, value_.questionScoreCorrectCount)
    writer.name("question_score_total_count")
    intAdapter.toJson(writer, value_.questionScoreTotalCount)
    writer.name("testpapers_attempted")
    intAdapter.toJson(writer, value_.testpapersAttempted)
    writer.name("testpapers_count")
    intAdapter.toJson(writer, value_.testpapersCount)
    writer.endObject()
  }
}
