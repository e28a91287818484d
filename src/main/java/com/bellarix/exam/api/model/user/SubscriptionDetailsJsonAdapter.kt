/*
 * Converts a SubscriptionDetails to and from a JSON object with ten string-valued keys, using
 * Moshi's streaming reader and writer. The options table fixes which index selectName returns for
 * each key (0 to 9). A single string adapter, fetched once from the Moshi instance at
 * construction, reads and writes every field. Reading collects each key into a nullable local,
 * skips unknown keys, and builds the object only after the closing brace, throwing if any key was
 * absent or held null. Writing emits all ten keys in a fixed order.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionDetails>() {
  /**
   * A name's position in this list is the index selectName returns, so reordering or inserting a
   * name means renumbering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "category", "category_name",
      "title", "description", "expiry_start_date", "expiry_end_date", "expiry_display_value",
      "teaser", "mobile_teaser")

  /**
   * One adapter serves all ten fields; the trailing "id" is only the field name Moshi attaches to
   * errors from this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun toString(): String = "GeneratedJsonAdapter(SubscriptionDetails)"

  /**
   * Expects the reader to sit at the start of an object, and keys may come in any order. A
   * repeated key overwrites the earlier value, so the last one wins. For example,
   * {"id":"7","extra":1,...} sets id to "7", and extra is dropped through the -1 branch.
   */
  public override fun fromJson(reader: JsonReader): SubscriptionDetails {
    var id: String? = null
    var category: String? = null
    var category_name: String? = null
    var title: String? = null
    var description: String? = null
    var expiry_start_date: String? = null
    var expiry_end_date: String? = null
    var expiry_display_value: String? = null
    var teaser: String? = null
    var mobile_teaser: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key fails at once, naming the property, the key and the reader's
        // path, rather than being treated as absent.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> category_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "category_name", "category_name", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        5 -> expiry_start_date = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expiry_start_date", "expiry_start_date", reader)
        6 -> expiry_end_date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "expiry_end_date", "expiry_end_date", reader)
        7 -> expiry_display_value = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expiry_display_value", "expiry_display_value", reader)
        8 -> teaser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaser", "teaser",
            reader)
        9 -> mobile_teaser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mobile_teaser", "mobile_teaser", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Absence can only be judged after the closing brace, because a key may arrive after any
    // number of others.
    reader.endObject()
    // A local that is still null here never had its key appear, since nulls were rejected while
    // reading. The first missing key in argument order is the one reported.
    return SubscriptionDetails(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        category_name = category_name ?: throw Util.missingProperty("category_name",
            "category_name", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        expiry_start_date = expiry_start_date ?: throw Util.missingProperty("expiry_start_date",
            "expiry_start_date", reader),
        expiry_end_date = expiry_end_date ?: throw Util.missingProperty("expiry_end_date",
            "expiry_end_date", reader),
        expiry_display_value = expiry_display_value ?: throw Util.missingProperty(
            "expiry_display_value", "expiry_display_value", reader),
        teaser = teaser ?: throw Util.missingProperty("teaser", "teaser", reader),
        mobile_teaser = mobile_teaser ?: throw Util.missingProperty("mobile_teaser",
            "mobile_teaser", reader),
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; callers that need null output must
   * wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: SubscriptionDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("category_name")
    stringAdapter.toJson(writer, value_.category_name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("expiry_start_date")
    stringAdapter.toJson(writer, value_.expiry_start_date)
    writer.name("expiry_end_date")
    stringAdapter.toJson(writer, value_.expiry_end_date)
    writer.name("expiry_display_value")
    stringAdapter.toJson(writer, value_.expiry_display_value)
    writer.name("teaser")
    stringAdapter.toJson(writer, value_.teaser)
    writer.name("mobile_teaser")
    stringAdapter.toJson(writer, value_.mobile_teaser)
    writer.endObject()
  }
}
