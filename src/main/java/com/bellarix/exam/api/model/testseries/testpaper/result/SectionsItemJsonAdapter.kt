/*
 * Converts SectionsItem to and from a JSON object, handing each value to an adapter taken from
 * Moshi. fromJson records in a bitmask which defaulted fields it read and picks a constructor from
 * that; toJson names all three keys in a fixed order.
 */
package com.bellarix.exam.api.model.testseries.testpaper.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
public class SectionsItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SectionsItem>() {
  /**
   * selectName returns the index in this list, so the order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "section_id",
      "test_section_name",
      "questions"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "sectionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "testSectionName")

  private val nullableListOfQuestionsItemAdapter: JsonAdapter<List<QuestionsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionsItem::class.java),
      emptySet(), "questions")

  // Cached defaults constructor, used when some fields were absent from the JSON
  @Volatile
  private var constructorRef: Constructor<SectionsItem>? = null

  /**
   * Capacity 34 is the length of GeneratedJsonAdapter(SectionsItem): 21 + 12 + 1 characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SectionsItem").append(')') }

  public override fun fromJson(reader: JsonReader): SectionsItem {
    var sectionId: Int? = 0
    var testSectionName: String? = null
    var questions: List<QuestionsItem>? = null
    // All bits start set; bits 0 and 1 are cleared once section_id and test_section_name are read,
    // and a repeated key only overwrites the value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // section_id
          sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
              "section_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // test_section_name
          testSectionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "testSectionName", "test_section_name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // questions has no default, so it takes no mask bit and stays null when absent or JSON
        // null.
        2 -> {
          // questions
          questions = nullableListOfQuestionsItemAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so every parameter has a value read from the
    // JSON.
    if (mask0 == 0xfffffffc.toInt()) {
      return SectionsItem(
        sectionId = sectionId!!,
        testSectionName = testSectionName!!,
        questions = questions
      )
    } else {
      // Example: if only section_id arrived, mask0 is -2 and bit 1 stays set, so the defaults
      // constructor uses an empty name in place of the null passed. The constructor is looked up
      // once and kept in the volatile field.
      val localConstructor: Constructor<SectionsItem> = this.constructorRef ?:
          SectionsItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          sectionId,
          testSectionName,
          questions,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SectionsItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section_id")
    intAdapter.toJson(writer, value_.sectionId)
    writer.name("test_section_name")
    stringAdapter.toJson(writer, value_.testSectionName)
    writer.name("questions")
    nullableListOfQuestionsItemAdapter.toJson(writer, value_.questions)
    writer.endObject()
  }
}
