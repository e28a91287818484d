/*
 * Reads and writes Upcoming as a JSON object with a single results key. fromJson skips unknown
 * keys and hands the list to a Moshi adapter built for ResultsItem elements. toJson throws on a
 * null Upcoming.
 */
package com.bellarix.exam.api.model.testseries.testpaper.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UpcomingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Upcoming>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Built from a parameterized List<ResultsItem> type so the element adapter comes from Moshi. It
   * yields null for a JSON null rather than throwing.
   */
  private val nullableListOfResultsItemAdapter: JsonAdapter<List<ResultsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResultsItem::class.java),
      emptySet(), "results")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Upcoming").append(')') }

  override fun fromJson(reader: JsonReader): Upcoming {
    var results: List<ResultsItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // There is no null check here: a missing key and an explicit null both leave results null,
        // and a repeated key keeps the last value.
        0 -> results = nullableListOfResultsItemAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Upcoming(
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value: Upcoming?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // A null list is passed through, and whether the results key then appears depends on the
    // writer's serializeNulls setting.
    nullableListOfResultsItemAdapter.toJson(writer, value.results)
    writer.endObject()
  }
}
