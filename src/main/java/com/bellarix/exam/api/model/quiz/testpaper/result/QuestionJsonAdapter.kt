/*
 * Maps a JSON object with 25 known keys to and from a Question, taking one shared delegate adapter
 * per declared field type from the supplied Moshi. fromJson matches keys by their index in
 * options, stores each value in a nullable local and skips unknown keys. After the object closes
 * it builds the Question, failing if any of the 16 required fields never appeared. toJson writes
 * all 25 keys in the order of options. Several JSON keys differ from the property names, such as
 * questionTypeBase for questionBaseType and alternate_solutions for alternateSolutions.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier",
  "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)
class QuestionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Question>() {
  /**
   * The index of each name here is the number matched in the fromJson when, so inserting or
   * reordering a name without renumbering those branches would store values in the wrong fields.
   * For example, alternate_solutions is 0, questionID is 18 and timeTaken is 24.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "alternate_solutions", "attemptedQuestion", "reviewLaterQuestion", "is_partially_correct", "isIgnored",
    "commonQuestion", "commonQuestionID", "explanation", "hasCommonQuestion", "hasNegativeMarks",
    "img2_tmp_access_url", "img_tmp_access_url", "isCorrectAnswered", "markedReview", "marksObtained",
    "negativeMark", "options", "question", "questionID", "questionLabel", "questionMark", "questionType",
    "questionTypeBase", "solutions", "timeTaken",
  )

  /**
   * The last argument to each moshi.adapter call names the property for Moshi's error reporting
   * and does not select a JSON key. Lists are resolved through Types.newParameterizedType, so
   * element types such as AlternateSolution keep their own adapters.
   */
  private val nullableListOfAlternateSolutionAdapter: JsonAdapter<kotlin.collections.List<AlternateSolution>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, AlternateSolution::class.java),
      emptySet(),
      "alternateSolutions",
    )

  /**
   * Shared by every non-null String field, from attemptedQuestion to questionLabel; fromJson turns
   * a null read through it into an error.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "attemptedQuestion")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "reviewLaterQuestion")

  /**
   * javaObjectType asks for the boxed Boolean, whose adapter accepts JSON null; it serves both
   * is_partially_correct and isIgnored.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_partially_correct")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
    moshi.adapter(Double::class.javaObjectType, emptySet(), "marksObtained")

  private val nullableListOfOptionAdapter: JsonAdapter<kotlin.collections.List<Option>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, Option::class.java),
      emptySet(),
      "options",
    )

  /**
   * Primitive-typed and shared by questionID, questionType and timeTaken, which are all required;
   * the boxed nullableIntAdapter below is used only for questionTypeBase.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "questionID")

  private val doubleAdapter: JsonAdapter<Double> =
    moshi.adapter(Double::class.java, emptySet(), "questionMark")

  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "questionBaseType")

  private val nullableListOfSolutionAdapter: JsonAdapter<kotlin.collections.List<Solution>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, Solution::class.java),
      emptySet(),
      "solutions",
    )

  /**
   * Capacity 30 is the exact result length: 21 for the prefix, 8 for Question and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Question").append(')')
  }

  override fun fromJson(reader: JsonReader): Question {
    // Each local stays null until its key is read, which is how the code later tells a missing
    // required field from a present one. For the optional fields, an absent key and an explicit
    // JSON null both end as null.
    var alternateSolutions: List<AlternateSolution>? = null
    var attemptedQuestion: String? = null
    var reviewLaterQuestion: String? = null
    var isPartiallyCorrect: Boolean? = null
    var isIgnored: Boolean? = null
    var commonQuestion: String? = null
    var commonQuestionID: String? = null
    var explanation: String? = null
    var hasCommonQuestion: String? = null
    var hasNegativeMarks: String? = null
    var img2TmpAccessUrl: String? = null
    var imgTmpAccessUrl: String? = null
    var isCorrectAnswered: String? = null
    var markedReview: String? = null
    var marksObtained: Double? = null
    var negativeMark: String? = null
    // Named questionOptions so it does not shadow the options key table used by selectName.
    var questionOptions: List<Option>? = null
    var question: String? = null
    var questionID: Int? = null
    var questionLabel: String? = null
    var questionMark: Double? = null
    var questionType: Int? = null
    var questionBaseType: Int? = null
    var solutions: List<Solution>? = null
    var timeTaken: Int? = null

    // The reader must be positioned at the start of an object. The loop then accepts keys in any
    // order, and a repeated key overwrites the earlier value, so the last one wins.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Optional list fields take whatever the nullable adapter returns, including null, with no
        // check.
        0 -> alternateSolutions = nullableListOfAlternateSolutionAdapter.fromJson(reader)

        // Required field: a JSON null here fails at once, naming both the property and the JSON
        // key, before the rest of the object is read.
        1 -> attemptedQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "attemptedQuestion",
          "attemptedQuestion",
          reader,
        )

        2 -> reviewLaterQuestion = nullableStringAdapter.fromJson(reader)

        3 -> isPartiallyCorrect = nullableBooleanAdapter.fromJson(reader)

        4 -> isIgnored = nullableBooleanAdapter.fromJson(reader)

        5 -> commonQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "commonQuestion",
          "commonQuestion",
          reader,
        )

        6 -> commonQuestionID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "commonQuestionID",
          "commonQuestionID",
          reader,
        )

        7 -> explanation = nullableStringAdapter.fromJson(reader)

        8 -> hasCommonQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "hasCommonQuestion",
          "hasCommonQuestion",
          reader,
        )

        9 -> hasNegativeMarks = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "hasNegativeMarks",
          "hasNegativeMarks",
          reader,
        )

        // The two names differ here: img2TmpAccessUrl is the property and img2_tmp_access_url is
        // the JSON key.
        10 -> img2TmpAccessUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "img2TmpAccessUrl",
          "img2_tmp_access_url",
          reader,
        )

        11 -> imgTmpAccessUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "imgTmpAccessUrl",
          "img_tmp_access_url",
          reader,
        )

        12 -> isCorrectAnswered = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "isCorrectAnswered",
          "isCorrectAnswered",
          reader,
        )

        13 -> markedReview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "markedReview",
          "markedReview",
          reader,
        )

        // marksObtained is nullable, while questionMark, read with the non-null doubleAdapter at
        // index 20, is required.
        14 -> marksObtained = nullableDoubleAdapter.fromJson(reader)

        15 -> negativeMark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "negativeMark",
          "negativeMark",
          reader,
        )

        16 -> questionOptions = nullableListOfOptionAdapter.fromJson(reader)

        17 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "question",
          "question",
          reader,
        )

        18 -> questionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "questionID",
          "questionID",
          reader,
        )

        19 -> questionLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "questionLabel",
          "questionLabel",
          reader,
        )

        20 -> questionMark = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "questionMark",
          "questionMark",
          reader,
        )

        21 -> questionType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "questionType",
          "questionType",
          reader,
        )

        // The JSON key at this index is questionTypeBase, stored into questionBaseType.
        22 -> questionBaseType = nullableIntAdapter.fromJson(reader)

        23 -> solutions = nullableListOfSolutionAdapter.fromJson(reader)

        24 -> timeTaken = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "timeTaken",
          "timeTaken",
          reader,
        )

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-field checks run only after endObject, so on failure the whole object has already
    // been consumed. The Elvis throws run in argument order, so the first absent required field in
    // this list is the one reported, with attemptedQuestion checked before commonQuestion and so
    // on.
    return Question(
      alternateSolutions = alternateSolutions,
      attemptedQuestion = attemptedQuestion
        ?: throw Util.missingProperty("attemptedQuestion", "attemptedQuestion", reader),
      reviewLaterQuestion = reviewLaterQuestion,
      is_partially_correct = isPartiallyCorrect,
      isIgnored = isIgnored,
      commonQuestion = commonQuestion
        ?: throw Util.missingProperty("commonQuestion", "commonQuestion", reader),
      commonQuestionID = commonQuestionID
        ?: throw Util.missingProperty("commonQuestionID", "commonQuestionID", reader),
      explanation = explanation,
      hasCommonQuestion = hasCommonQuestion
        ?: throw Util.missingProperty("hasCommonQuestion", "hasCommonQuestion", reader),
      hasNegativeMarks = hasNegativeMarks
        ?: throw Util.missingProperty("hasNegativeMarks", "hasNegativeMarks", reader),
      img2TmpAccessUrl = img2TmpAccessUrl
        ?: throw Util.missingProperty("img2TmpAccessUrl", "img2_tmp_access_url", reader),
      imgTmpAccessUrl = imgTmpAccessUrl
        ?: throw Util.missingProperty("imgTmpAccessUrl", "img_tmp_access_url", reader),
      isCorrectAnswered = isCorrectAnswered
        ?: throw Util.missingProperty("isCorrectAnswered", "isCorrectAnswered", reader),
      markedReview = markedReview
        ?: throw Util.missingProperty("markedReview", "markedReview", reader),
      marksObtained = marksObtained,
      negativeMark = negativeMark
        ?: throw Util.missingProperty("negativeMark", "negativeMark", reader),
      options = questionOptions,
      question = question ?: throw Util.missingProperty("question", "question", reader),
      questionID = questionID ?: throw Util.missingProperty("questionID", "questionID", reader),
      questionLabel = questionLabel
        ?: throw Util.missingProperty("questionLabel", "questionLabel", reader),
      questionMark = questionMark
        ?: throw Util.missingProperty("questionMark", "questionMark", reader),
      questionType = questionType
        ?: throw Util.missingProperty("questionType", "questionType", reader),
      questionBaseType = questionBaseType,
      solutions = solutions,
      timeTaken = timeTaken ?: throw Util.missingProperty("timeTaken", "timeTaken", reader),
    )
  }

  /**
   * Throws for a null Question instead of writing JSON null; wrapping this adapter with nullSafe()
   * lets a null be written.
   */
  override fun toJson(writer: JsonWriter, value_: Question?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, the nullable ones included. Whether a null value appears in the output
    // or its name is dropped depends on the writer's serializeNulls setting, and fromJson reads
    // such fields back as null either way.
    writer.beginObject()
    writer.name("alternate_solutions")
    nullableListOfAlternateSolutionAdapter.toJson(writer, value_.alternateSolutions)
    writer.name("attemptedQuestion")
    stringAdapter.toJson(writer, value_.attemptedQuestion)
    writer.name("reviewLaterQuestion")
    nullableStringAdapter.toJson(writer, value_.reviewLaterQuestion)
    writer.name("is_partially_correct")
    nullableBooleanAdapter.toJson(writer, value_.is_partially_correct)
    writer.name("isIgnored")
    nullableBooleanAdapter.toJson(writer, value_.isIgnored)
    writer.name("commonQuestion")
    stringAdapter.toJson(writer, value_.commonQuestion)
    writer.name("commonQuestionID")
    stringAdapter.toJson(writer, value_.commonQuestionID)
    writer.name("explanation")
    nullableStringAdapter.toJson(writer, value_.explanation)
    writer.name("hasCommonQuestion")
    stringAdapter.toJson(writer, value_.hasCommonQuestion)
    writer.name("hasNegativeMarks")
    stringAdapter.toJson(writer, value_.hasNegativeMarks)
    writer.name("img2_tmp_access_url")
    stringAdapter.toJson(writer, value_.img2TmpAccessUrl)
    writer.name("img_tmp_access_url")
    stringAdapter.toJson(writer, value_.imgTmpAccessUrl)
    writer.name("isCorrectAnswered")
    stringAdapter.toJson(writer, value_.isCorrectAnswered)
    writer.name("markedReview")
    stringAdapter.toJson(writer, value_.markedReview)
    writer.name("marksObtained")
    nullableDoubleAdapter.toJson(writer, value_.marksObtained)
    writer.name("negativeMark")
    stringAdapter.toJson(writer, value_.negativeMark)
    writer.name("options")
    nullableListOfOptionAdapter.toJson(writer, value_.options)
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.name("questionID")
    intAdapter.toJson(writer, value_.questionID)
    writer.name("questionLabel")
    stringAdapter.toJson(writer, value_.questionLabel)
    writer.name("questionMark")
    doubleAdapter.toJson(writer, value_.questionMark)
    writer.name("questionType")
    intAdapter.toJson(writer, value_.questionType)
    // The key written is questionTypeBase, matching index 22 in options, so fromJson reads this
    // value back into questionBaseType.
    writer.name("questionTypeBase")
    nullableIntAdapter.toJson(writer, value_.questionBaseType)
    writer.name("solutions")
    nullableListOfSolutionAdapter.toJson(writer, value_.solutions)
    writer.name("timeTaken")
    intAdapter.toJson(writer, value_.timeTaken)
    writer.endObject()
  }
}
