/*
 * Reads and writes UserSubscription pages with Moshi. The results array goes through the adapter
 * Moshi builds for List<Result>, so a bad entry throws and fails the whole page. fromJson accepts
 * keys in any order and skips unknown ones. Only count and current_page_name are checked for
 * presence and non-null; the other three stay null when absent.
 */
package com.bellarix.exam.api.model.usersubscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
public class UserSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<UserSubscription>() {
  /**
   * Positions 0 to 4 here are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "count",
      "current_page_name",
      "next",
      "previous",
      "results")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currentPageName")

  /**
   * This adapter passes a JSON null through as Kotlin null, and fromJson relies on that for next
   * and previous.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(),
      "results")

  /**
   * A capacity of 38 is the exact length: 21 for the prefix, 16 for UserSubscription and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserSubscription").append(')')
    }

  public override fun fromJson(reader: JsonReader): UserSubscription {
    var count: Int? = null
    var currentPageName: String? = null
    var next: String? = null
    var previous: String? = null
    var results: List<Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> currentPageName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentPageName", "current_page_name", reader)
        // There is no null check, so a JSON null and a missing key both leave next as null.
        2 -> next = nullableStringAdapter.fromJson(reader)
        3 -> previous = nullableStringAdapter.fromJson(reader)
        4 -> results = nullableListOfResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the two required fields can throw here. For example, {"count":3} fails on
    // current_page_name.
    return UserSubscription(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        currentPageName = currentPageName ?:
            throw Util.missingProperty("currentPageName", "current_page_name", reader),
        next = next,
        previous = previous,
        results = results
    )}

  public override fun toJson(writer: JsonWriter, value_: UserSubscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("current_page_name")
    stringAdapter.toJson(writer, value_.currentPageName)
    writer.name("next")
    // When next is null, whether the key and a null value appear in the output depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.name("results")
    nullableListOfResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
