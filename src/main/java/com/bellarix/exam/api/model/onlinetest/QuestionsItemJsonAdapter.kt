/*
 * Converts QuestionsItem objects to and from JSON objects through Moshi. Each property goes
 * through a per-type adapter that is built once from the Moshi instance when this adapter is
 * created. fromJson walks the object's keys and matches each one against a fixed name list by
 * index. It stores the values in locals and clears one bit in a mask for each defaultable field it
 * reads. If every such field was seen, it calls the constructor directly; otherwise it calls a
 * reflected defaults constructor, cached in a shared volatile field, that fills in the missing
 * ones. toJson writes all fifteen keys back in one fixed order.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class QuestionsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestionsItem>() {
  /**
   * Positions in this list are the indexes selectName returns, so every when branch in fromJson
   * depends on this order; inserting a name here shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("questionID",
      "question", "commonQuestion", "attemptedQuestion", "reviewLaterQuestion",
      "is_partially_correct", "isCorrectAnswered", "commonQuestionID", "questionMark",
      "timeTaken", "negativeMark", "hasNegativeMarks", "markedReview", "hasCommonQuestion",
      "options")

  /**
   * One adapter per distinct type is shared by all properties of that type: intAdapter serves
   * questionID and stringAdapter serves the twelve String fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "questionID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  /**
   * Uses the boxed Boolean type so a JSON null can be read and written as Kotlin null; the
   * branches using this adapter and the list adapter never throw on null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_partially_correct")

  private val nullableListOfOptionsItemAdapter: JsonAdapter<List<OptionsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionsItem::class.java),
      emptySet(), "options")

  @Volatile
  private var constructorRef: Constructor<QuestionsItem>? = null

  /**
   * 35 is the exact character count of the string built here (21 + 13 + 1).
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("QuestionsItem").append(')') }

  override fun fromJson(reader: JsonReader): QuestionsItem {
    // These starting values reach a constructor only in two cases: the key was read, or the
    // defaults constructor replaces them because the key's mask bit is still set.
    var questionID: Int = 0
    var question: String? = null
    var commonQuestion: String? = null
    var attemptedQuestion: String? = null
    var reviewLaterQuestion: String? = null
    var is_partially_correct: Boolean? = null
    var isCorrectAnswered: String? = null
    var commonQuestionID: String? = null
    var questionMark: String? = null
    var timeTaken: String? = null
    var negativeMark: String? = null
    var hasNegativeMarks: String? = null
    var markedReview: String? = null
    var hasCommonQuestion: String? = null
    var options: List<OptionsItem>? = null
    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the list.
      when (reader.selectName(this.options)) {
        0 -> {
          // A JSON null for a non-nullable field throws instead of falling back to the default,
          // and the error carries the property name and the reader's path.
          questionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionID",
              "questionID", reader)
          // Clearing bit 0 only after a non-null read is what lets the fast path below cast
          // without a null check; the bits run 0x1, 0x2, 0x4 and so on in the same order as the
          // names.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
              "question", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          commonQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commonQuestion",
              "commonQuestion", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          attemptedQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptedQuestion",
              "attemptedQuestion", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          reviewLaterQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewLaterQuestion",
              "reviewLaterQuestion", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // No mask bit is cleared here (0x20 is skipped) and a null is kept as it is, so this
          // field never affects which constructor runs.
          is_partially_correct = nullableBooleanAdapter.fromJson(reader)
        }
        6 -> {
          isCorrectAnswered = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCorrectAnswered",
              "isCorrectAnswered", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          commonQuestionID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commonQuestionID",
              "commonQuestionID", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          questionMark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionMark",
              "questionMark", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          timeTaken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeTaken",
              "timeTaken", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          negativeMark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("negativeMark",
              "negativeMark", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          hasNegativeMarks = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNegativeMarks",
              "hasNegativeMarks", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          markedReview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markedReview",
              "markedReview", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          hasCommonQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasCommonQuestion",
              "hasCommonQuestion", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          // Like is_partially_correct, this branch leaves its bit (0x4000) untouched, so options
          // may be absent or null on either path.
          options = nullableListOfOptionsItemAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed, so extra keys in the payload are ignored
          // rather than left unread.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x3fdf sets bits 0–13 except bit 5, the 13 bits this loop clears. For example, if every key
    // but timeTaken arrives, bit 0x200 stays set, mask0 is ~0x3ddf, and the else branch runs.
    if (mask0 == 0x3fdf.inv()) {
      // All properties with defaults were present.
      return QuestionsItem(
        questionID = questionID,
        question = question as String,
        commonQuestion = commonQuestion as String,
        attemptedQuestion = attemptedQuestion as String,
        reviewLaterQuestion = reviewLaterQuestion as String,
        is_partially_correct = is_partially_correct,
        isCorrectAnswered = isCorrectAnswered as String,
        commonQuestionID = commonQuestionID as String,
        questionMark = questionMark as String,
        timeTaken = timeTaken as String,
        negativeMark = negativeMark as String,
        hasNegativeMarks = hasNegativeMarks as String,
        markedReview = markedReview as String,
        hasCommonQuestion = hasCommonQuestion as String,
        options = options
      )
    } else {
      // The trailing Int and marker parameters select Kotlin's defaults constructor; each set bit
      // in mask0 makes it use that parameter's declared default instead of the null or 0 passed
      // in.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<QuestionsItem> = this.constructorRef ?:
          QuestionsItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments must follow the parameter types looked up above; mask0 fills the Int slot after
      // options, and the marker slot takes null.
      return localConstructor.newInstance(
      questionID,
      question,
      commonQuestion,
      attemptedQuestion,
      reviewLaterQuestion,
      is_partially_correct,
      isCorrectAnswered,
      commonQuestionID,
      questionMark,
      timeTaken,
      negativeMark,
      hasNegativeMarks,
      markedReview,
      hasCommonQuestion,
      options,
      mask0,
      /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Throws instead of writing null; callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: QuestionsItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, including the two nullable ones, in the same order as the name list
    // that fromJson reads.
    writer.name("questionID")
    intAdapter.toJson(writer, value_.questionID)
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.name("commonQuestion")
    stringAdapter.toJson(writer, value_.commonQuestion)
    writer.name("attemptedQuestion")
    stringAdapter.toJson(writer, value_.attemptedQuestion)
    writer.name("reviewLaterQuestion")
    stringAdapter.toJson(writer, value_.reviewLaterQuestion)
    writer.name("is_partially_correct")
    nullableBooleanAdapter.toJson(writer, value_.is_partially_correct)
    writer.name("isCorrectAnswered")
    stringAdapter.toJson(writer, value_.isCorrectAnswered)
    writer.name("commonQuestionID")
    stringAdapter.toJson(writer, value_.commonQuestionID)
    writer.name("questionMark")
    stringAdapter.toJson(writer, value_.questionMark)
    writer.name("timeTaken")
    stringAdapter.toJson(writer, value_.timeTaken)
    writer.name("negativeMark")
    stringAdapter.toJson(writer, value_.negativeMark)
    writer.name("hasNegativeMarks")
    stringAdapter.toJson(writer, value_.hasNegativeMarks)
    writer.name("markedReview")
    stringAdapter.toJson(writer, value_.markedReview)
    writer.name("hasCommonQuestion")
    stringAdapter.toJson(writer, value_.hasCommonQuestion)
    writer.name("options")
    nullableListOfOptionsItemAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
