/*
 * Converts JSON objects to and from OptionsItem. fromJson reads each known key into a local and
 * clears that property's bit in mask0. The final mask decides between the plain constructor and
 * the Kotlin default-argument constructor, which is found by reflection once and kept in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package com.bellarix.exam.api.model.testseries.testpaper.result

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
   * The key order here fixes the indices that selectName returns, from option_id as 0 to option as
   * 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("option_id", "is_correct",
      "selected", "option")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "optionId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isCorrect")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "option")

  /**
   * Filled lazily; if two threads race, the reflective lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<OptionsItem>? = null

  /**
   * A capacity of 33 is the exact length of GeneratedJsonAdapter(OptionsItem).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OptionsItem").append(')') }

  override fun fromJson(reader: JsonReader): OptionsItem {
    var optionId_: Int? = 0
    var isCorrect_: Boolean? = false
    var selected_: Boolean? = false
    var option_: String? = null
    // All bits start set, meaning every property still uses its default; bits 0 to 3 track the
    // four properties in key order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws instead of falling back to the default, because the property
          // is non-null.
          optionId_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionId",
              "option_id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          isCorrect_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCorrect",
              "is_correct", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          selected_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
              "selected", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          option_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option", "option",
              reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared, so every key was read and each local holds a real value,
    // which makes the casts below succeed.
    return if (mask0 == -16) {
      OptionsItem(
        optionId = optionId_ as Int,
        isCorrect = isCorrect_ as Boolean,
        selected = selected_ as Boolean,
        option = option_ as String
      )
    } else {
      // Otherwise the synthetic constructor takes the mask after the arguments and substitutes
      // defaults wherever bits remain set, and the trailing null fills its marker parameter. For
      // example, an object with only option_id leaves mask0 at -2, so the other three properties
      // take their declared defaults.
      val localConstructor: Constructor<OptionsItem> = this.constructorRef ?:
          OptionsItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          optionId_,
          isCorrect_,
          selected_,
          option_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: OptionsItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("option_id")
    intAdapter.toJson(writer, value.optionId)
    writer.name("is_correct")
    booleanAdapter.toJson(writer, value.isCorrect)
    writer.name("selected")
    booleanAdapter.toJson(writer, value.selected)
    writer.name("option")
    stringAdapter.toJson(writer, value.option)
    writer.endObject()
  }
}
