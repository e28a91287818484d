/*
 * Converts between a QuestionErrorType and a JSON object with the keys id, is_comment_required and
 * text, all three required. Reading collects each key into a nullable local in any order and skips
 * unknown keys. Writing emits the three keys in a fixed order through delegate adapters taken from
 * the supplied Moshi.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier",
    "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class QuestionErrorTypeJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionErrorType>() {
  /**
   * selectName returns the position of a matched key in this list, so the when branches in
   * fromJson depend on this exact order: id is 0, is_comment_required is 1 and text is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "is_comment_required",
      "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isCommentRequired")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("QuestionErrorType").append(')') }

  public override fun fromJson(reader: JsonReader): QuestionErrorType {
    var id: Int? = null
    var isCommentRequired: Boolean? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins. An explicit
        // JSON null fails here, while an absent key fails only after endObject.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> isCommentRequired = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isCommentRequired", "is_comment_required", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QuestionErrorType(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isCommentRequired = isCommentRequired ?: throw Util.missingProperty("isCommentRequired",
            "is_comment_required", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: QuestionErrorType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("is_comment_required")
    booleanAdapter.toJson(writer, value_.isCommentRequired)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
