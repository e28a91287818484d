/*
 * Converts QuizAttemptByIdList to and from a JSON object with seven snake_case keys. fromJson
 * reads the object once, matching each key by index and keeping values in nullable locals, then
 * builds the data class and fails if count, current_page_name, start_count or user_id was never
 * set. toJson writes all seven names in a fixed order. Four member adapters, fetched from the
 * Moshi instance once at construction, handle the individual values.
 */
package com.bellarix.exam.api.model.quiz.attempts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class QuizAttemptByIdListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuizAttemptByIdList>() {
  /**
   * The key order here fixes the indexes selectName returns, from 0 for count to 6 for user_id, so
   * reordering it breaks the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "current_page_name",
      "next", "previous", "results", "start_count", "user_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "currentPageName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "next")

  /**
   * Builds the List<Result> type so that Moshi resolves an adapter for the Result elements.
   */
  private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(),
      "results")

  /**
   * 41 is the exact length of the built text: 21 characters for the prefix and opening
   * parenthesis, 19 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("QuizAttemptByIdList").append(')') }

  public override fun fromJson(reader: JsonReader): QuizAttemptByIdList {
    // Null here means the key has not been seen yet, and a repeated key overwrites the earlier
    // value, so the last one wins.
    var count: Int? = null
    var currentPageName: String? = null
    var next: String? = null
    var previous: String? = null
    var results: List<Result>? = null
    var startCount: Int? = null
    var userId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required value that decodes to null throws at once, naming both the Kotlin property
        // and the JSON key.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> currentPageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currentPageName", "current_page_name", reader)
        // Optional values keep an explicit JSON null, which later looks the same as an absent key.
        2 -> next = nullableStringAdapter.fromJson(reader)
        3 -> previous = nullableStringAdapter.fromJson(reader)
        4 -> results = nullableListOfResultAdapter.fromJson(reader)
        5 -> startCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startCount",
            "start_count", reader)
        6 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key such as "extra" is skipped together with its whole value, so reading
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"count":3,"current_page_name":"p","start_count":1,"user_id":7}, next, previous and
    // results come out null. If user_id is left out, this step throws missingProperty after the
    // whole object has been read.
    return QuizAttemptByIdList(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        currentPageName = currentPageName ?: throw Util.missingProperty("currentPageName",
            "current_page_name", reader),
        next = next,
        previous = previous,
        results = results,
        startCount = startCount ?: throw Util.missingProperty("startCount", "start_count", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: QuizAttemptByIdList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("current_page_name")
    stringAdapter.toJson(writer, value_.currentPageName)
    writer.name("next")
    // The name is written even when the value is null, and the writer's serializeNulls setting
    // decides whether that null appears in the output.
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.name("results")
    nullableListOfResultAdapter.toJson(writer, value_.results)
    writer.name("start_count")
    intAdapter.toJson(writer, value_.startCount)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
