/*
 * Reads and writes QuestionCleaned objects as JSON through Moshi, mapping JSON keys such as
 * "alternate_solutions", "img_exists" and "img2_exists" onto the matching properties. The
 * constructor asks the given Moshi for one delegate adapter per value type, and both fromJson and
 * toJson reuse them. fromJson streams the object into local nullable variables, then builds
 * QuestionCleaned once the object is closed, failing on required fields that are absent or null.
 * toJson writes every property under a fixed key order, and each of those keys is one that
 * fromJson can read back.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuestionCleanedJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionCleaned>() {
  /**
   * Each name's position in this list is the index that selectName returns, so the numbered
   * branches in fromJson depend on this order. Inserting, removing or reordering a name means
   * renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alternate_solutions",
      "attemptedQuestion", "reviewLaterQuestion", "commonQuestion", "commonQuestionID",
      "hasCommonQuestion", "hasNegativeMarks", "img2_exists", "img_exists", "isCorrectAnswered",
      "markedReview", "negativeMark", "options", "questionID", "questionLabel", "questionMark",
      "questionType", "solutions", "timeTaken")

  /**
   * The four list properties all use nullable adapters, so a JSON null or an absent key leaves
   * them null instead of raising an error.
   */
  private val nullableListOfAlternateSolutionCleanedAdapter:
      JsonAdapter<List<AlternateSolutionCleaned>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AlternateSolutionCleaned::class.java),
      emptySet(), "alternateSolutions")

  /**
   * One non-null String adapter serves every required string field, even though it was requested
   * under the "attemptedQuestion" name. When it returns null, fromJson turns that into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "attemptedQuestion")

  /**
   * Only reviewLaterQuestion uses this adapter, which lets a JSON null through as a null property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reviewLaterQuestion")

  /**
   * Both image flags share this adapter, and a null for either one is rejected in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "img2Exists")

  private val nullableListOfOptionCleanedAdapter: JsonAdapter<List<OptionCleaned>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionCleaned::class.java),
      emptySet(), "options")

  /**
   * questionID and questionType both go through this adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "questionID")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "questionMark")

  private val nullableListOfSolutionCleandedAdapter: JsonAdapter<List<SolutionCleanded>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SolutionCleanded::class.java),
      emptySet(), "solutions")

  override fun toString(): String = "GeneratedJsonAdapter(QuestionCleaned)"

  /**
   * Collects values in a single pass over the object's keys, then runs the required-field checks
   * during construction, so a bad value fails as soon as it is read and a missing one fails only
   * at the end.
   */
  override fun fromJson(reader: JsonReader): QuestionCleaned {
    reader.beginObject()
    // Every local starts as null, so after the loop a null for a required field means its key
    // never appeared.
    var alternateSolutions: List<AlternateSolutionCleaned>? = null
    var attemptedQuestion: String? = null
    var reviewLaterQuestion: String? = null
    var commonQuestion: String? = null
    var commonQuestionID: String? = null
    var hasCommonQuestion: String? = null
    var hasNegativeMarks: String? = null
    var img2Exists: Boolean? = null
    var imgExists: Boolean? = null
    var isCorrectAnswered: String? = null
    var markedReview: String? = null
    var negativeMark: String? = null
    var options: List<OptionCleaned>? = null
    var questionID: Int? = null
    var questionLabel: String? = null
    var questionMark: Double? = null
    var questionType: Int? = null
    var solutions: List<SolutionCleanded>? = null
    var timeTaken: String? = null
    // Keys may come in any order, and when a key repeats, the later value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> alternateSolutions = nullableListOfAlternateSolutionCleanedAdapter.fromJson(reader)
        // For example, {"attemptedQuestion": null} fails right here with unexpectedNull and never
        // reaches the missingProperty check below.
        1 -> attemptedQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptedQuestion",
            "attemptedQuestion", reader)
        2 -> reviewLaterQuestion = nullableStringAdapter.fromJson(reader)
        3 -> commonQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commonQuestion",
            "commonQuestion", reader)
        4 -> commonQuestionID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commonQuestionID",
            "commonQuestionID", reader)
        5 -> hasCommonQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasCommonQuestion",
            "hasCommonQuestion", reader)
        6 -> hasNegativeMarks = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNegativeMarks",
            "hasNegativeMarks", reader)
        // The property name and the JSON name differ here (img2Exists and img2_exists), and both
        // are passed so the error can report each of them.
        7 -> img2Exists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img2Exists",
            "img2_exists", reader)
        8 -> imgExists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgExists",
            "img_exists", reader)
        9 -> isCorrectAnswered = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCorrectAnswered",
            "isCorrectAnswered", reader)
        10 -> markedReview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markedReview",
            "markedReview", reader)
        11 -> negativeMark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("negativeMark",
            "negativeMark", reader)
        12 -> options = nullableListOfOptionCleanedAdapter.fromJson(reader)
        13 -> questionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionID",
            "questionID", reader)
        14 -> questionLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionLabel",
            "questionLabel", reader)
        15 -> questionMark = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionMark",
            "questionMark", reader)
        16 -> questionType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionType",
            "questionType", reader)
        17 -> solutions = nullableListOfSolutionCleandedAdapter.fromJson(reader)
        18 -> timeTaken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeTaken",
            "timeTaken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so unknown
          // keys never break parsing.
          reader.skipValue()
        }
      }
    }
    // endObject must consume the closing brace before the object is built, which leaves the reader
    // positioned after this object for the caller.
    reader.endObject()
    // Fifteen required fields throw missingProperty when null. alternateSolutions,
    // reviewLaterQuestion, options and solutions may stay null. For example, an object that lacks
    // only "timeTaken" reads every other field and then throws at the timeTaken check.
    return QuestionCleaned(
        alternateSolutions = alternateSolutions,
        attemptedQuestion = attemptedQuestion ?: throw Util.missingProperty("attemptedQuestion",
            "attemptedQuestion", reader),
        reviewLaterQuestion = reviewLaterQuestion,
        commonQuestion = commonQuestion ?: throw Util.missingProperty("commonQuestion",
            "commonQuestion", reader),
        commonQuestionID = commonQuestionID ?: throw Util.missingProperty("commonQuestionID",
            "commonQuestionID", reader),
        hasCommonQuestion = hasCommonQuestion ?: throw Util.missingProperty("hasCommonQuestion",
            "hasCommonQuestion", reader),
        hasNegativeMarks = hasNegativeMarks ?: throw Util.missingProperty("hasNegativeMarks",
            "hasNegativeMarks", reader),
        img2Exists = img2Exists ?: throw Util.missingProperty("img2Exists", "img2_exists", reader),
        imgExists = imgExists ?: throw Util.missingProperty("imgExists", "img_exists", reader),
        isCorrectAnswered = isCorrectAnswered ?: throw Util.missingProperty("isCorrectAnswered",
            "isCorrectAnswered", reader),
        markedReview = markedReview ?: throw Util.missingProperty("markedReview", "markedReview",
            reader),
        negativeMark = negativeMark ?: throw Util.missingProperty("negativeMark", "negativeMark",
            reader),
        options = options,
        questionID = questionID ?: throw Util.missingProperty("questionID", "questionID", reader),
        questionLabel = questionLabel ?: throw Util.missingProperty("questionLabel",
            "questionLabel", reader),
        questionMark = questionMark ?: throw Util.missingProperty("questionMark",
            "questionMark", reader),
        questionType = questionType ?: throw Util.missingProperty("questionType", "questionType",
            reader),
        solutions = solutions,
        timeTaken = timeTaken ?: throw Util.missingProperty("timeTaken", "timeTaken", reader)
        )
  }

  /**
   * A null argument is rejected outright, and nullSafe() must wrap this adapter to handle it.
   * Nullable properties go through the nullable adapters, so whether a null is actually written
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: QuestionCleaned?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The names written here must equal the entries in options; otherwise fromJson would skip the
    // key as unknown and then report the property as missing.
    writer.name("alternate_solutions")
    nullableListOfAlternateSolutionCleanedAdapter.toJson(writer, value_.alternateSolutions)
    writer.name("attemptedQuestion")
    stringAdapter.toJson(writer, value_.attemptedQuestion)
    writer.name("reviewLaterQuestion")
    nullableStringAdapter.toJson(writer, value_.reviewLaterQuestion)
    writer.name("commonQuestion")
    stringAdapter.toJson(writer, value_.commonQuestion)
    writer.name("commonQuestionID")
    stringAdapter.toJson(writer, value_.commonQuestionID)
    writer.name("hasCommonQuestion")
    stringAdapter.toJson(writer, value_.hasCommonQuestion)
    writer.name("hasNegativeMarks")
    stringAdapter.toJson(writer, value_.hasNegativeMarks)
    writer.name("img2_exists")
    booleanAdapter.toJson(writer, value_.img2Exists)
    writer.name("img_exists")
    booleanAdapter.toJson(writer, value_.imgExists)
    writer.name("isCorrectAnswered")
    stringAdapter.toJson(writer, value_.isCorrectAnswered)
    writer.name("markedReview")
    stringAdapter.toJson(writer, value_.markedReview)
    writer.name("negativeMark")
    stringAdapter.toJson(writer, value_.negativeMark)
    writer.name("options")
    nullableListOfOptionCleanedAdapter.toJson(writer, value_.options)
    writer.name("questionID")
    intAdapter.toJson(writer, value_.questionID)
    writer.name("questionLabel")
    stringAdapter.toJson(writer, value_.questionLabel)
    writer.name("questionMark")
    doubleAdapter.toJson(writer, value_.questionMark)
    writer.name("questionType")
    intAdapter.toJson(writer, value_.questionType)
    writer.name("solutions")
    nullableListOfSolutionCleandedAdapter.toJson(writer, value_.solutions)
    writer.name("timeTaken")
    stringAdapter.toJson(writer, value_.timeTaken)
    writer.endObject()
  }
}
