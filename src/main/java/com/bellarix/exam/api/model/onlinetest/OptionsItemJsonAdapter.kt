package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OptionsItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OptionsItem>() {
  /**
   * Index order here fixes the selectName results below: 0 is optionID, 1 is selected, 2 is
   * option.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optionID", "selected", "option")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "optionID")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "selected")

  @Volatile
  private var constructorRef: Constructor<OptionsItem>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OptionsItem").append(')') }

  override fun fromJson(reader: JsonReader): OptionsItem {
    var optionID: Int? = 0
    var selected: String? = null
    var option: String? = null
    // Each bit starts set and is cleared when its field is read, bit 0 for optionID, bit 1 for
    // selected, bit 2 for option.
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
          // optionID was supposed to be a required (non-null) property, but it was null.
          optionID = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("optionID", "optionID", reader)
          // A JSON null never reaches this line, because the throw above fires first, so a cleared
          // bit always means a real value was read.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // selected was supposed to be a required (non-null) property, but it was null.
          selected = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("selected", "selected", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // option was supposed to be a required (non-null) property, but it was null.
          option = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("option", "option", reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, so the direct call happens only when all
    // three names were present; for example, a missing "option" leaves mask0 at 0xfffffffc.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters except the defaults provided here are non-null and we've tracked non-null
      // markers, so we can just call the constructor directly.
      // This cast is safe because all the required properties that don't have Kotlin defaults
      // are initialized in the loop above.
      @Suppress("UNCHECKED_CAST")
      return OptionsItem(
        optionID = optionID as kotlin.Int,
        selected = selected as kotlin.String,
        option = option as kotlin.String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor to allow using Kotlin language
      // features like default parameter values.
      val localConstructor: Constructor<OptionsItem> = this.constructorRef ?:
          OptionsItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // mask0 is passed unchanged, so every bit still set tells the defaults constructor to fill
      // that parameter from its Kotlin default.
      return localConstructor.newInstance(optionID, selected, option, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: OptionsItem?) {
    if (value_ == null) {
      // A null item throws here instead of writing a JSON null; nullable values need the nullSafe
      // wrapper.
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
