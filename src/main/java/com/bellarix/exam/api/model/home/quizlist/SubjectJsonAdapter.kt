/*
 * Converts Subject values to and from JSON objects with the keys id, mobile_logo2, name, parent
 * and parent_name. fromJson routes each key by its index in options into a nullable local and
 * builds Subject only after the object closes. toJson writes the five keys in a fixed order. Both
 * directions share one Int delegate and one String delegate, fetched from Moshi once at
 * construction.
 */
package com.bellarix.exam.api.model.home.quizlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubjectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Subject>() {
  /**
   * selectName returns a key's position in this list, so the order must match the when branches in
   * fromJson; for example "name" yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mobile_logo2", "name",
      "parent", "parent_name")

  /**
   * One primitive Int delegate serves both id and parent.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * One String delegate serves mobile_logo2, name and parent_name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobileLogo2")

  /**
   * Capacity 29 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 7
   * for "Subject" and 1 for ")".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Subject").append(')') }

  /**
   * A key present with a JSON null throws unexpectedNull at once, while an absent key throws
   * missingProperty after the object ends; a repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): Subject {
    var id: Int? = null
    var mobileLogo2: String? = null
    var name: String? = null
    var parent: Int? = null
    var parentName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and that case falls through to else.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> mobileLogo2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileLogo2", "mobile_logo2",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> parent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent", "parent", reader)
        4 -> parentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentName", "parent_name",
            reader)
        else -> {
          // The name is not consumed on a miss, so it is skipped first and then its whole value,
          // nested objects included, so extra keys do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject comes before the required-value checks, so the reader has already moved past this
    // object when one of them throws.
    reader.endObject()
    return Subject(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        mobileLogo2 = mobileLogo2 ?: throw Util.missingProperty("mobileLogo2", "mobile_logo2", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        parent = parent ?: throw Util.missingProperty("parent", "parent", reader),
        parentName = parentName ?: throw Util.missingProperty("parentName", "parent_name", reader)
    )
  }

  /**
   * A null value is rejected outright; a nullable Subject has to go through a nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: Subject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("mobile_logo2")
    stringAdapter.toJson(writer, value_.mobileLogo2)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("parent")
    intAdapter.toJson(writer, value_.parent)
    writer.name("parent_name")
    stringAdapter.toJson(writer, value_.parentName)
    writer.endObject()
  }
}
