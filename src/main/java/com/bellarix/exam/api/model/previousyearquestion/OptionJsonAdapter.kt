/*
 * Converts Option to and from a JSON object through four helper adapters taken from one Moshi
 * instance. fromJson accepts keys in any order, skips unknown ones, and gathers values into
 * nullable locals. The object is built only after endObject. An explicit null for id, is_correct
 * or option throws when it is read. An absent one throws at construction. explanation is the only
 * field allowed to be null or absent. toJson writes the keys in declaration order.
 */
package com.bellarix.exam.api.model.previousyearquestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
  /**
   * The position of each name is the branch number in fromJson: explanation 0, id 1, is_correct 2,
   * option 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("explanation", "id",
      "is_correct", "option")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "explanation")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * The field name isCorrect differs from the JSON key is_correct. The error calls below pass both
   * so that messages can name each.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCorrect")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "option")

  /**
   * The prefix is 21 characters, Option is 6 and the closing parenthesis is 1, which makes 28.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Option").append(')') }

  override fun fromJson(reader: JsonReader): Option {
    var explanation: String? = null
    var id: Int? = null
    var isCorrect: Boolean? = null
    var option: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> explanation = nullableStringAdapter.fromJson(reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> isCorrect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCorrect",
            "is_correct", reader)
        3 -> option = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option", "option",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, so one missing key is reported after the whole object
    // has been read.
    return Option(
        explanation = explanation,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isCorrect = isCorrect ?: throw Util.missingProperty("isCorrect", "is_correct", reader),
        option = option ?: throw Util.missingProperty("option", "option", reader)
    )
  }

  /**
   * A null explanation still gets its name written. Whether the key appears in the output depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Option?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("explanation")
    nullableStringAdapter.toJson(writer, value_.explanation)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("is_correct")
    booleanAdapter.toJson(writer, value_.isCorrect)
    writer.name("option")
    stringAdapter.toJson(writer, value_.option)
    writer.endObject()
  }
}
