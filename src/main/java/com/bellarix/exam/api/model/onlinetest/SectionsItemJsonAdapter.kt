/*
 * Reads and writes SectionsItem JSON with Moshi, using keys equal to the property names. fromJson
 * reads questions through a parameterized List adapter and records in mask0 whether sectionID and
 * testSectionName appeared. If both did, it calls the constructor directly; otherwise it calls the
 * reflective defaults constructor, cached in constructorRef, so the missing ones take their
 * declared defaults. toJson writes all three keys in the same order.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionsItemJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("questions", "sectionID",
      "testSectionName")

  private val nullableListOfQuestionsItemAdapter: JsonAdapter<List<QuestionsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionsItem::class.java),
      emptySet(), "questions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sectionID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "testSectionName")

  @Volatile
  private var constructorRef: Constructor<SectionsItem>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SectionsItem").append(')')
    }

  override fun fromJson(reader: JsonReader): SectionsItem {
    var mask0 = -1
    var questions: List<QuestionsItem>? = null
    var sectionID: Int? = 0
    var testSectionName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // No bit is cleared here: questions has no default, so a missing key and an explicit
          // JSON null both leave it null, and bit 0 stays set.
          questions = nullableListOfQuestionsItemAdapter.fromJson(reader)
        }
        1 -> {
          sectionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionID",
              "sectionID", reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          testSectionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "testSectionName", "testSectionName", reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The expected value is -1 with bits 1 and 2 cleared, which is -7; for example
    // {"questions":[],"sectionID":3} leaves mask0 = 0x2.inv() = -3, so the reflective path runs
    // and testSectionName takes its declared default.
    if (mask0 == (0x00000002.inv() and 0x00000004.inv())) {
      // All parameters with defaults are set, invoke the constructor directly
      return SectionsItem(
          questions = questions,
          sectionID = sectionID as Int,
          testSectionName = testSectionName as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SectionsItem> = this.constructorRef ?:
          SectionsItem::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The signature is List, int and String for the properties, then the int mask and the
        // marker type.
        this.constructorRef = it
      }
      // questions has no default, so the constructor uses the passed value whatever bit 0 holds;
      // only bits 1 and 2 decide defaults.
      val result = localConstructor.newInstance(
          questions,
          sectionID,
          testSectionName,
          mask0,
          null
      )
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value_: SectionsItem?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, so the output carries sectionID and testSectionName even when they
    // were defaulted on read.
    writer.beginObject()
    writer.name("questions")
    nullableListOfQuestionsItemAdapter.toJson(writer, value_.questions)
    writer.name("sectionID")
    intAdapter.toJson(writer, value_.sectionID)
    writer.name("testSectionName")
    stringAdapter.toJson(writer, value_.testSectionName)
    writer.endObject()
  }
}
