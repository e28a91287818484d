/*
 * Converts between JSON objects and QuizTestPaperTakeTest using Moshi. The constructor resolves
 * one delegate adapter per value type from the Moshi instance, and both directions share these
 * adapters afterwards. fromJson accepts keys in any order: it matches each key by its position in
 * options, stores the value in a nullable local, and builds the object only after the whole JSON
 * object is consumed. toJson writes all 18 keys in one fixed order. Fifteen properties are
 * required; questionErrorTypes, sections and questionTypesBase may be null or absent.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuizTestPaperTakeTestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuizTestPaperTakeTest>() {
  /**
   * selectName returns a name's position in this list, and the when branches in fromJson depend on
   * those positions, so inserting or reordering a name here shifts every later branch. Some JSON
   * keys are snake_case while their properties are not, for example "category_full_name" maps to
   * categoryFullName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessCode", "attemptId",
      "category_full_name", "category_id", "correctAnswered", "hasOptSecQues", "header_text",
      "noOfQuestions", "questionErrorTypes", "sections", "testDuration", "testPaperID",
      "testPaperInstruction", "show_result_immediately", "testPaperName", "questionTypesBase",
      "timeTaken", "userId")

  /**
   * One instance serves all six String properties; the name passed here is only that of the first
   * property using it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessCode")

  /**
   * The primitive Int type is requested, and this single adapter serves all seven Int properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "attemptId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasOptSecQues")

  /**
   * Element conversion is delegated to whatever adapter Moshi resolves for QuestionErrorType, and
   * a JSON null yields null rather than an error.
   */
  private val nullableListOfQuestionErrorTypeAdapter:
      JsonAdapter<List<QuestionErrorType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionErrorType::class.java),
      emptySet(), "questionErrorTypes")

  private val nullableListOfSectionAdapter: JsonAdapter<List<Section>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java), emptySet(),
      "sections")

  /**
   * Requesting Any gives Moshi's generic adapter, so questionTypesBase keeps whatever shape
   * arrives: a map, list, string, number, boolean or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "questionTypesBase")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("QuizTestPaperTakeTest").append(')')
    }

  /**
   * Keeping every value in a nullable local lets the method tell a missing key apart from a
   * present one; with duplicate keys, the last value wins.
   */
  override fun fromJson(reader: JsonReader): QuizTestPaperTakeTest {
    var accessCode: String? = null
    var attemptId: Int? = null
    var categoryFullName: String? = null
    var categoryId: Int? = null
    var correctAnswered: String? = null
    var hasOptSecQues: Boolean? = null
    var headerText: String? = null
    var noOfQuestions: Int? = null
    var questionErrorTypes: List<QuestionErrorType>? = null
    var sections: List<Section>? = null
    var testDuration: Int? = null
    var testPaperID: Int? = null
    var testPaperInstruction: String? = null
    var showResultImmediately: Boolean? = null
    var testPaperName: String? = null
    var questionTypesBase: Any? = null
    var timeTaken: Int? = null
    var userId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Known keys give 0 to 17 and any other key gives -1.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property fails at once, and the error carries both
        // the property name and the JSON key.
        0 -> accessCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accessCode", "accessCode", reader)
        1 -> attemptId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptId",
            "attemptId", reader)
        2 -> categoryFullName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categoryFullName", "category_full_name", reader)
        3 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "category_id", reader)
        4 -> correctAnswered = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("correctAnswered", "correctAnswered", reader)
        5 -> hasOptSecQues = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasOptSecQues", "hasOptSecQues", reader)
        6 -> headerText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("headerText", "header_text", reader)
        7 -> noOfQuestions = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("noOfQuestions", "noOfQuestions", reader)
        // Nullable properties skip both checks, so a null value and a missing key both leave null.
        8 -> questionErrorTypes =
            nullableListOfQuestionErrorTypeAdapter.fromJson(reader)
        9 -> sections = nullableListOfSectionAdapter.fromJson(reader)
        10 -> testDuration = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("testDuration", "testDuration", reader)
        11 -> testPaperID = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("testPaperID", "testPaperID", reader)
        12 -> testPaperInstruction = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("testPaperInstruction", "testPaperInstruction", reader)
        13 -> showResultImmediately = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("showResultImmediately", "show_result_immediately", reader)
        14 -> testPaperName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("testPaperName", "testPaperName", reader)
        15 -> questionTypesBase = nullableAnyAdapter.fromJson(reader)
        16 -> timeTaken = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeTaken",
            "timeTaken", reader)
        17 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName, or the next hasNext/selectName call would land on the
          // unread value instead of the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only after the whole object has been read. Named arguments are
    // evaluated left to right, so for {"accessCode":"x"} the first error names attemptId.
    return QuizTestPaperTakeTest(
        accessCode = accessCode ?: throw Util.missingProperty("accessCode", "accessCode", reader),
        attemptId = attemptId ?: throw Util.missingProperty("attemptId", "attemptId", reader),
        categoryFullName = categoryFullName ?: throw Util.missingProperty("categoryFullName",
            "category_full_name", reader),
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
        correctAnswered = correctAnswered ?: throw Util.missingProperty("correctAnswered",
            "correctAnswered", reader),
        hasOptSecQues = hasOptSecQues ?: throw Util.missingProperty("hasOptSecQues",
            "hasOptSecQues", reader),
        headerText = headerText ?: throw Util.missingProperty("headerText", "header_text",
            reader),
        noOfQuestions = noOfQuestions ?: throw Util.missingProperty("noOfQuestions",
            "noOfQuestions", reader),
        questionErrorTypes = questionErrorTypes,
        sections = sections,
        testDuration = testDuration ?: throw Util.missingProperty("testDuration", "testDuration",
            reader),
        testPaperID = testPaperID ?: throw Util.missingProperty("testPaperID", "testPaperID",
            reader),
        testPaperInstruction = testPaperInstruction ?: throw
            Util.missingProperty("testPaperInstruction", "testPaperInstruction", reader),
        showResultImmediately = showResultImmediately ?: throw
            Util.missingProperty("showResultImmediately", "show_result_immediately", reader),
        testPaperName = testPaperName ?: throw Util.missingProperty("testPaperName", "testPaperName",
            reader),
        questionTypesBase = questionTypesBase,
        timeTaken = timeTaken ?: throw Util.missingProperty("timeTaken", "timeTaken", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  /**
   * A null argument is rejected; wrapping this adapter with nullSafe() is the way to write a null
   * object.
   */
  override fun toJson(writer: JsonWriter, value: QuizTestPaperTakeTest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are emitted even when a nullable property is null; that null goes through its
    // adapter, and whether the key survives depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("accessCode")
    stringAdapter.toJson(writer, value.accessCode)
    writer.name("attemptId")
    intAdapter.toJson(writer, value.attemptId)
    writer.name("category_full_name")
    stringAdapter.toJson(writer, value.categoryFullName)
    writer.name("category_id")
    intAdapter.toJson(writer, value.categoryId)
    writer.name("correctAnswered")
    stringAdapter.toJson(writer, value.correctAnswered)
    writer.name("hasOptSecQues")
    booleanAdapter.toJson(writer, value.hasOptSecQues)
    writer.name("header_text")
    stringAdapter.toJson(writer, value.headerText)
    writer.name("noOfQuestions")
    intAdapter.toJson(writer, value.noOfQuestions)
    writer.name("questionErrorTypes")
    nullableListOfQuestionErrorTypeAdapter.toJson(writer, value.questionErrorTypes)
    writer.name("sections")
    nullableListOfSectionAdapter.toJson(writer, value.sections)
    writer.name("testDuration")
    intAdapter.toJson(writer, value.testDuration)
    writer.name("testPaperID")
    intAdapter.toJson(writer, value.testPaperID)
    writer.name("testPaperInstruction")
    stringAdapter.toJson(writer, value.testPaperInstruction)
    writer.name("show_result_immediately")
    booleanAdapter.toJson(writer, value.showResultImmediately)
    writer.name("testPaperName")
    stringAdapter.toJson(writer, value.testPaperName)
    writer.name("questionTypesBase")
    nullableAnyAdapter.toJson(writer, value.questionTypesBase)
    writer.name("timeTaken")
    intAdapter.toJson(writer, value.timeTaken)
    writer.name("userId")
    intAdapter.toJson(writer, value.userId)
    writer.endObject()
  }
}
