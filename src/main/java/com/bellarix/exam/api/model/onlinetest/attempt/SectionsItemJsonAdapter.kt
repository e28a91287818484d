/*
 * Converts SectionsItem to and from a JSON object through per-type adapters taken from the Moshi
 * instance. fromJson accepts fields in any order, skips unknown names and records in a bitmask
 * which defaulted properties it saw. If any is absent, it builds the object through a reflected
 * defaults constructor cached in constructorRef.
 */
package com.bellarix.exam.api.model.onlinetest.attempt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionsItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SectionsItem>() {
  /**
   * Index order drives the when branches in fromJson, so reordering these names means renumbering
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("questions", "sectionID",
      "testSectionName")

  private val nullableListOfQuestionsItemAdapter:
      JsonAdapter<List<QuestionsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionsItem::class.java),
      emptySet(), "questions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "sectionID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "testSectionName")

  @Volatile
  private var constructorRef: Constructor<SectionsItem>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SectionsItem").append(')') }

  override fun fromJson(reader: JsonReader): SectionsItem {
    var questions: List<QuestionsItem>? = null
    var sectionID: Int = 0
    var testSectionName: String? = null
    // One bit per defaulted property; a cleared bit means the value was read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // questions has no default and accepts null, so no mask bit is cleared here.
        0 -> questions = nullableListOfQuestionsItemAdapter.fromJson(reader)
        1 -> {
          // An explicit JSON null fails instead of falling back to 0.
          sectionID = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sectionID", "sectionID", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          testSectionName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("testSectionName", "testSectionName", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1 and 2 cleared is -7, so this path needs both sectionID and testSectionName; a
    // body with only sectionID gives -3.
    if (mask0 == -7) {
      return SectionsItem(
          questions = questions,
          sectionID = sectionID,
          testSectionName = testSectionName as String
      )
    }
    // Some properties are missing; let the synthetic defaults constructor fill them in.
    val localConstructor: Constructor<SectionsItem> = this.constructorRef
        ?: SectionsItem::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set mask bits pick defaults: with bit 2 still set, the null testSectionName is replaced by
    // its default; the trailing null fills the marker slot.
    return localConstructor.newInstance(questions, sectionID, testSectionName, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SectionsItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
