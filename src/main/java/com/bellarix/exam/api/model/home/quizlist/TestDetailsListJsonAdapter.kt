/*
 * Converts TestDetailsList values to and from JSON objects with ten snake_case keys. fromJson
 * reads the object once, sends each key by its index in options to a typed delegate, and keeps the
 * values in nullable locals. After endObject it builds the result, so missing required keys are
 * detected only once the whole object has been read. toJson writes all ten keys in declaration
 * order through the same five delegates, which are fetched from Moshi once at construction and
 * shared by both directions.
 */
package com.bellarix.exam.api.model.home.quizlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TestDetailsListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TestDetailsList>() {
  /**
   * Indices 0 to 9 follow this order and must stay aligned with the when branches in fromJson; for
   * example "institute_logo" is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("batches", "upcoming_tests",
      "user_id", "has_multiple_enrollments", "has_enrolled", "institute_logo", "institute_name",
      "institute_address", "institute_slug", "is_institute_active")

  /**
   * This delegate is looked up by the parameterized type List<Batches>, so how each element
   * converts depends on whatever adapter Moshi supplies for Batches.
   */
  private val nullableListOfBatchesAdapter: JsonAdapter<List<Batches>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Batches::class.java), emptySet(),
      "batches")

  private val nullableListOfUpcomingTestAdapter: JsonAdapter<List<UpcomingTest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UpcomingTest::class.java),
      emptySet(), "upcomingTests")

  /**
   * Serves only user_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "userId")

  /**
   * One primitive Boolean delegate serves has_multiple_enrollments, has_enrolled and
   * is_institute_active.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMultipleEnrollments")

  /**
   * Serves all four institute string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "instituteLogo")

  /**
   * Capacity 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15
   * for "TestDetailsList" and 1 for ")".
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TestDetailsList").append(')') }

  /**
   * For the two lists, an absent key and an explicit null both leave the property null. For the
   * other eight keys, a JSON null throws unexpectedNull at once, and an absent key throws
   * missingProperty after the object ends. For example, input without "institute_slug" fails
   * naming instituteSlug and institute_slug. A repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): TestDetailsList {
    var batches: List<Batches>? = null
    var upcomingTests: List<UpcomingTest>? = null
    var userId: Int? = null
    var hasMultipleEnrollments: Boolean? = null
    var hasEnrolled: Boolean? = null
    var instituteLogo: String? = null
    var instituteName: String? = null
    var instituteAddress: String? = null
    var instituteSlug: String? = null
    var isInstituteActive: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so whatever the delegate returns, null included, is stored.
        0 -> batches = nullableListOfBatchesAdapter.fromJson(reader)
        1 -> upcomingTests = nullableListOfUpcomingTestAdapter.fromJson(reader)
        // The null check happens per key, so an error reports the Kotlin name and the JSON name of
        // the exact field that was null.
        2 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        3 -> hasMultipleEnrollments = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMultipleEnrollments",
            "has_multiple_enrollments", reader)
        4 -> hasEnrolled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasEnrolled",
            "has_enrolled", reader)
        5 -> instituteLogo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instituteLogo",
            "institute_logo", reader)
        6 -> instituteName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instituteName",
            "institute_name", reader)
        7 -> instituteAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instituteAddress",
            "institute_address", reader)
        8 -> instituteSlug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instituteSlug",
            "institute_slug", reader)
        9 -> isInstituteActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInstituteActive",
            "is_institute_active", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName, the whole value is discarded, including nested arrays or objects, so
          // unknown server keys are ignored.
          reader.skipValue()
        }
      }
    }
    // The object must be closed before the required checks below; a missing key therefore throws
    // only after the entire object has been consumed.
    reader.endObject()
    // The two lists pass through unchecked, and each of the eight required values falls back to a
    // missingProperty throw, with the Kotlin name given first and the JSON name second.
    return TestDetailsList(
        batches = batches,
        upcomingTests = upcomingTests,
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        hasMultipleEnrollments = hasMultipleEnrollments ?: throw Util.missingProperty("hasMultipleEnrollments",
            "has_multiple_enrollments", reader),
        hasEnrolled = hasEnrolled ?: throw Util.missingProperty("hasEnrolled", "has_enrolled",
            reader),
        instituteLogo = instituteLogo ?: throw Util.missingProperty("instituteLogo",
            "institute_logo", reader),
        instituteName = instituteName ?: throw Util.missingProperty("instituteName",
            "institute_name", reader),
        instituteAddress = instituteAddress ?: throw Util.missingProperty("instituteAddress",
            "institute_address", reader),
        instituteSlug = instituteSlug ?: throw Util.missingProperty("instituteSlug",
            "institute_slug", reader),
        isInstituteActive = isInstituteActive ?: throw Util.missingProperty("isInstituteActive",
            "is_institute_active", reader)
    )
  }

  /**
   * A null value is rejected outright; writing a nullable TestDetailsList needs a nullSafe
   * wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: TestDetailsList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("batches")
    // A null list is still handed to the delegate, and the writer's serializeNulls setting decides
    // whether the batches pair appears in the output.
    nullableListOfBatchesAdapter.toJson(writer, value_.batches)
    writer.name("upcoming_tests")
    nullableListOfUpcomingTestAdapter.toJson(writer, value_.upcomingTests)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("has_multiple_enrollments")
    booleanAdapter.toJson(writer, value_.hasMultipleEnrollments)
    writer.name("has_enrolled")
    booleanAdapter.toJson(writer, value_.hasEnrolled)
    writer.name("institute_logo")
    stringAdapter.toJson(writer, value_.instituteLogo)
    writer.name("institute_name")
    stringAdapter.toJson(writer, value_.instituteName)
    writer.name("institute_address")
    stringAdapter.toJson(writer, value_.instituteAddress)
    writer.name("institute_slug")
    stringAdapter.toJson(writer, value_.instituteSlug)
    writer.name("is_institute_active")
    booleanAdapter.toJson(writer, value_.isInstituteActive)
    writer.endObject()
  }
}
