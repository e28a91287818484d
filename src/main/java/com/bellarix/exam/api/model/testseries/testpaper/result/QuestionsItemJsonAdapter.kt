/*
 * Converts JSON objects to and from QuestionsItem using shared int, string, boolean and
 * options-list adapters. fromJson clears a bit in mask0 for each defaulted property it reads. It
 * then builds the item directly when all six defaulted keys were present, and otherwise through
 * the cached Kotlin default-argument constructor. options is handled apart: it has no default,
 * accepts null and never touches the mask.
 */
package com.bellarix.exam.api.model.testseries.testpaper.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestionsItem>() {
  /**
   * The indices 0 to 6 from selectName follow this key order, which is also the bit position
   * cleared in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timeTaken", "question",
      "options", "has_attempted", "explanation", "question_id", "is_correct_answered")

  /**
   * Reused for both timeTaken and question_id; the string and boolean adapters below are shared
   * the same way.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "timeTaken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  /**
   * Nullable, so a JSON null is kept as null instead of raising an error.
   */
  private val nullableListOfOptionsItemAdapter: JsonAdapter<List<OptionsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionsItem::class.java),
      emptySet(), "options")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasAttempted")

  /**
   * Filled lazily; if two threads race, the reflective lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<QuestionsItem>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("QuestionsItem").append(')') }

  override fun fromJson(reader: JsonReader): QuestionsItem {
    var timeTaken_: Int? = 0
    var question_: String? = null
    // Stays null when the key is missing or holds JSON null.
    var options_: List<OptionsItem>? = null
    var hasAttempted_: Boolean? = false
    var explanation_: String? = null
    var questionId_: Int? = 0
    var isCorrectAnswered_: Boolean? = false
    // Bits 0 to 6 match the key indices; bit 2 belongs to options and is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          timeTaken_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeTaken",
              "timeTaken", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          question_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
              "question", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // There is no null check and no mask update here: options has no default, so its value
          // is passed on as read.
          options_ = nullableListOfOptionsItemAdapter.fromJson(reader)
        }
        3 -> {
          hasAttempted_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAttempted",
              "has_attempted", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          explanation_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("explanation",
              "explanation", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          questionId_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
              "question_id", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          isCorrectAnswered_ = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isCorrectAnswered", "is_correct_answered", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
      }
    }
    reader.endObject()
    // -124 is -1 with bits 0, 1, 3, 4, 5 and 6 cleared (1+2+8+16+32+64 = 123), meaning all six
    // defaulted keys were seen; bit 2 stays set either way.
    return if (mask0 == -124) {
      QuestionsItem(
        timeTaken = timeTaken_ as Int,
        question = question_ as String,
        options = options_,
        hasAttempted = hasAttempted_ as Boolean,
        explanation = explanation_ as String,
        questionId = questionId_ as Int,
        isCorrectAnswered = isCorrectAnswered_ as Boolean
      )
    } else {
      // This parameter list matches the synthetic constructor: the seven properties, the Int mask,
      // then the marker, which is passed as null below. If, say, only question and options arrive,
      // mask0 is -3 and the five other defaulted properties take their declared values.
      val localConstructor: Constructor<QuestionsItem> = this.constructorRef ?:
          QuestionsItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          timeTaken_,
          question_,
          options_,
          hasAttempted_,
          explanation_,
          questionId_,
          isCorrectAnswered_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: QuestionsItem?) {
    // Throws for a null item; wrap the adapter in nullSafe() to allow null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all seven keys in the same order as the Options list, including values that equal the
    // defaults.
    writer.beginObject()
    writer.name("timeTaken")
    intAdapter.toJson(writer, value.timeTaken)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("options")
    nullableListOfOptionsItemAdapter.toJson(writer, value.options)
    writer.name("has_attempted")
    booleanAdapter.toJson(writer, value.hasAttempted)
    writer.name("explanation")
    stringAdapter.toJson(writer, value.explanation)
    writer.name("question_id")
    intAdapter.toJson(writer, value.questionId)
    writer.name("is_correct_answered")
    booleanAdapter.toJson(writer, value.isCorrectAnswered)
    writer.endObject()
  }
}
