/*
 * Converts OptionsItem to and from a JSON object with the keys optionID, selected and option,
 * skipping unknown keys and rejecting a JSON null for any known key. fromJson records in a bit
 * mask which keys appeared. When all three appeared it calls the normal constructor; otherwise it
 * calls the constructor that fills in Kotlin defaults, looked up by reflection and then cached in
 * constructorRef. toJson writes all three keys every time.
 */
package com.bellarix.exam.api.model.testseries.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionsItem>() {

  /**
   * The order of these names is the index that selectName returns in fromJson: 0 is optionID, 1 is
   * selected and 2 is option.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optionID",
      "selected", "option")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "optionID")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "selected")

  /**
   * Holds the reflective defaults constructor once it has been found; volatile so that a value
   * stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<OptionsItem>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OptionsItem").append(')') }

  override fun fromJson(reader: JsonReader): OptionsItem {
    var optionID: Int? = 0
    var selected: String? = null
    var option: String? = null
    // A set bit i means parameter i has not been read yet, so -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          optionID = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("optionID", "optionID", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          selected = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("selected", "selected", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          option = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("option", "option", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff8 only when bits 0 to 2 have all been cleared. A repeated key
    // clears the same bit again and keeps the last value read.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OptionsItem(
          optionID = optionID as Int,
          selected = selected as String,
          option = option as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes a DefaultConstructorMarker
      // parameter)
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<OptionsItem> =
          this.constructorRef ?:
              OptionsItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask tells this constructor which parameters take their defaults. For example, if only
      // option was read the mask is 0xfffffffb, so optionID becomes 0 and selected becomes empty.
      return localConstructor.newInstance(
          optionID,
          selected,
          option,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OptionsItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optionID")
    intAdapter.toJson(writer, value_.optionID)
    writer.name("selected")
    stringAdapter.toJson(writer, value_.selected)
    writer.name("option")
    stringAdapter.toJson(writer, value_.option)
    writer.endObject()
  }
}
