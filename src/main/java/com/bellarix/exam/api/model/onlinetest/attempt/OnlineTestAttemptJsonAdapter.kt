/*
 * Converts OnlineTestAttempt to and from a JSON object with nine keys. fromJson reads the keys in
 * any order into local variables and records in mask0 which of the first eight it saw. It then
 * builds the object with the plain constructor if all eight appeared, or with a reflective
 * constructor that fills in defaults otherwise. "sections" is handled on its own: it is nullable
 * and has no default, so it is not tracked in the mask. toJson writes all nine keys in the same
 * order as options.
 */
package com.bellarix.exam.api.model.onlinetest.attempt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlineTestAttemptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnlineTestAttempt>() {
  /**
   * The index of each name in this list is its branch number in fromJson, so "sections" is branch
   * 8; any unmatched key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_full_name",
      "notAnswered",
      "noOfQuestions",
      "testPaperID",
      "correctAnswered",
      "testPaperName",
      "incorrectAnswered",
      "category",
      "sections")

  private val stringAdapter: JsonAdapter<String> =  moshi.adapter(String::class.java, emptySet(),
      "categoryFullName")

  private val intAdapter: JsonAdapter<Int> =  moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "notAnswered")

  /**
   * Built for the parameterized type List<SectionsItem>, so each element is read by whatever
   * adapter Moshi resolves for SectionsItem, and the declared type allows a null list.
   */
  private val nullableListOfSectionsItemAdapter: JsonAdapter<List<SectionsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SectionsItem::class.java), emptySet(), "sections")

  /**
   * Looked up only when some key is missing and cached after that; it is volatile so a reference
   * stored by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<OnlineTestAttempt>? = null

  /**
   * The capacity of 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the type name
   * and 1 for ')'.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OnlineTestAttempt").append(')') }

  override fun fromJson(reader: JsonReader): OnlineTestAttempt {
    var categoryFullName: String? = null
    var notAnswered: Int = 0
    var noOfQuestions: Int = 0
    var testPaperID: Int = 0
    var correctAnswered: Int = 0
    var testPaperName: String? = null
    var incorrectAnswered: Int = 0
    var category: Int = 0
    var sections: List<SectionsItem>? = null
    // All bits start set; each of the first eight keys clears its own bit, from bit 0 for
    // "category_full_name" to bit 7 for "category".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws a JsonDataException naming both the property and the key,
          // because categoryFullName cannot hold null; the same holds for every branch from 0 to
          // 7.
          categoryFullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "categoryFullName", "category_full_name", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          notAnswered = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notAnswered",
              "notAnswered", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          noOfQuestions = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOfQuestions",
              "noOfQuestions", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          testPaperID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testPaperID",
              "testPaperID", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          correctAnswered = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "correctAnswered", "correctAnswered", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          testPaperName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testPaperName"
              , "testPaperName", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          incorrectAnswered = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "incorrectAnswered", "incorrectAnswered", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category",
              reader)
          mask0 = mask0 and 128.inv()
        }
        // There is no null check and no mask bit, so an explicit JSON null and a missing key both
        // leave sections null.
        8 -> sections = nullableListOfSectionsItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All of bits 0 to 7 being clear means every tracked key arrived, so the String casts cannot
    // fail. For example, a body lacking only "testPaperName" leaves mask0 at 0xffffff20, and the
    // reflective path supplies the empty-string default.
    if (mask0 == 0xffffff00.toInt()) {
      return OnlineTestAttempt(
        categoryFullName = categoryFullName as String,
        notAnswered = notAnswered,
        noOfQuestions = noOfQuestions,
        testPaperID = testPaperID,
        correctAnswered = correctAnswered,
        testPaperName = testPaperName as String,
        incorrectAnswered = incorrectAnswered,
        category = category,
        sections = sections
      )
    } else {
      // The signature lists the eight scalar property types, List for sections, then an Int mask
      // and the marker type, matching Kotlin's constructor for default arguments.
      val localConstructor: Constructor<OnlineTestAttempt> = this.constructorRef ?:
          OnlineTestAttempt::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 8 of mask0 stays set, but sections has no default, so the value read for it, or null,
      // is passed through unchanged; set bits 0 to 7 switch their parameters to defaults.
      return localConstructor.newInstance(
          categoryFullName,
          notAnswered,
          noOfQuestions,
          testPaperID,
          correctAnswered,
          testPaperName,
          incorrectAnswered,
          category,
          sections,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written, including "sections", through the nullable list adapter, so a value
   * written here and read back takes the direct-constructor path in fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: OnlineTestAttempt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_full_name")
    stringAdapter.toJson(writer, value_.categoryFullName)
    writer.name("notAnswered")
    intAdapter.toJson(writer, value_.notAnswered)
    writer.name("noOfQuestions")
    intAdapter.toJson(writer, value_.noOfQuestions)
    writer.name("testPaperID")
    intAdapter.toJson(writer, value_.testPaperID)
    writer.name("correctAnswered")
    intAdapter.toJson(writer, value_.correctAnswered)
    writer.name("testPaperName")
    stringAdapter.toJson(writer, value_.testPaperName)
    writer.name("incorrectAnswered")
    intAdapter.toJson(writer, value_.incorrectAnswered)
    writer.name("category")
    intAdapter.toJson(writer, value_.category)
    writer.name("sections")
    nullableListOfSectionsItemAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }
}
