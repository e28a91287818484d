/*
 * Reads and writes a Testpaper as a JSON object holding four integer counts, using Moshi. fromJson
 * matches each key against options and reads every value through one shared Int adapter into
 * nullable locals. After endObject it requires all four counts before building the instance.
 * toJson emits the four keys in the same order as options.
 */
package com.bellarix.exam.api.model.reportcard.subject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for Testpaper.
 */
class TestpaperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Testpaper>() {
  /**
   * Positions 0 to 3 in this list must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "question_score_correct_count",
      "question_score_total_count",
      "testpapers_attempted",
      "testpapers_count",
  )

  /**
   * One Int adapter is enough because all four fields are Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.javaPrimitiveType!!,
      emptySet(),
      "questionScoreCorrectCount",
  )

  override fun toString(): String = "GeneratedJsonAdapter(Testpaper)"

  override fun fromJson(reader: JsonReader): Testpaper {
    var questionScoreCorrectCount: Int? = null
    var questionScoreTotalCount: Int? = null
    var testpapersAttempted: Int? = null
    var testpapersCount: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull instead of defaulting to zero. A repeated key keeps
        // its last value.
        0 -> questionScoreCorrectCount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("questionScoreCorrectCount", "question_score_correct_count", reader)
        1 -> questionScoreTotalCount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("questionScoreTotalCount", "question_score_total_count", reader)
        2 -> testpapersAttempted = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("testpapersAttempted", "testpapers_attempted", reader)
        3 -> testpapersCount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("testpapersCount", "testpapers_count", reader)
        -1 -> {
          // Keys not in options are skipped, name first and then value, so extra fields in the
          // input do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Missing counts are checked in field order. For example, an object that holds only
    // testpapers_count fails on questionScoreCorrectCount first.
    if (questionScoreCorrectCount == null) {
      throw Util.missingProperty("questionScoreCorrectCount", "question_score_correct_count", reader)
    }
    if (questionScoreTotalCount == null) {
      throw Util.missingProperty("questionScoreTotalCount", "question_score_total_count", reader)
    }
    if (testpapersAttempted == null) {
      throw Util.missingProperty("testpapersAttempted", "testpapers_attempted", reader)
    }
    if (testpapersCount == null) {
      throw Util.missingProperty("testpapersCount", "testpapers_count", reader)
    }

    return Testpaper(
        questionScoreCorrectCount = questionScoreCorrectCount,
        questionScoreTotalCount = questionScoreTotalCount,
        testpapersAttempted = testpapersAttempted,
        testpapersCount = testpapersCount,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Testpaper?) {
    // Writing a null Testpaper throws unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they had when read.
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
