/*
 * Converts between a JSON object with snake_case keys and a SubjectReportCard using Moshi.
 * fromJson reads the object once. It passes each known key's value to a per-type adapter and keeps
 * the results in nullable locals until endObject. Only then does it require all six values and
 * build the card. toJson writes the same six keys in a fixed order. The Int adapter serves both
 * category_id and user_id, and the String adapter serves both email and name.
 */
package com.bellarix.exam.api.model.reportcard.subject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for [SubjectReportCard].
 */
class SubjectReportCardJsonAdapter(moshi: Moshi) : JsonAdapter<SubjectReportCard>() {
  /**
   * The position of each name is the index the when in fromJson matches on, from 0 for category_id
   * to 5 for user_id. Inserting or reordering a name here changes which branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "category_id",
      "email",
      "name",
      "practice",
      "testpaper",
      "user_id"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.javaPrimitiveType!!,
      emptySet(),
      "categoryId"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "email"
  )

  private val practiceAdapter: JsonAdapter<Practice> = moshi.adapter(
      Practice::class.java,
      emptySet(),
      "practice"
  )

  private val testpaperAdapter: JsonAdapter<Testpaper> = moshi.adapter(
      Testpaper::class.java,
      emptySet(),
      "testpaper"
  )

  override fun toString(): String = "GeneratedJsonAdapter(SubjectReportCard)"

  override fun fromJson(reader: JsonReader): SubjectReportCard {
    var categoryId: Int? = null
    var email: String? = null
    var name: String? = null
    var practice: Practice? = null
    var testpaper: Testpaper? = null
    var userId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching options index. For a key not in options it returns -1 and
      // leaves the name unread.
      when (reader.selectName(options)) {
        // A JSON null for any known key throws at once. If a key appears twice, the later value
        // overwrites the earlier one.
        0 -> categoryId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("categoryId", "category_id", reader)
        1 -> email = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("email", "email", reader)
        2 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> practice = practiceAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("practice", "practice", reader)
        4 -> testpaper = testpaperAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("testpaper", "testpaper", reader)
        5 -> userId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userId", "user_id", reader)
        -1 -> {
          // The name must be consumed before skipValue can discard its value, which may be a whole
          // nested object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is consumed. If several keys are absent, the
    // first one in this order is reported.
    if (categoryId == null) throw Util.missingProperty("categoryId", "category_id", reader)
    if (email == null) throw Util.missingProperty("email", "email", reader)
    if (name == null) throw Util.missingProperty("name", "name", reader)
    if (practice == null) throw Util.missingProperty("practice", "practice", reader)
    if (testpaper == null) throw Util.missingProperty("testpaper", "testpaper", reader)
    if (userId == null) throw Util.missingProperty("userId", "user_id", reader)
    return SubjectReportCard(categoryId, email, name, practice, testpaper, userId)
  }

  override fun toJson(writer: JsonWriter, value_: SubjectReportCard?) {
    // A null card is not written as JSON null; to allow that, callers must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    intAdapter.toJson(writer, value_.categoryId)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("practice")
    practiceAdapter.toJson(writer, value_.practice)
    writer.name("testpaper")
    testpaperAdapter.toJson(writer, value_.testpaper)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
