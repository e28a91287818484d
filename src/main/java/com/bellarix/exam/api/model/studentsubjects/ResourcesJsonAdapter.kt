/*
 * Converts Resources objects to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table and decodes its value with a string, int or nullable-string delegate.
 * It records in a bit mask which keys appeared, and the mask picks either the plain constructor or
 * a defaults constructor found by reflection and cached in a volatile field. toJson writes all
 * eight fields back under the same JSON names.
 */
package com.bellarix.exam.api.model.studentsubjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResourcesJsonAdapter(moshi: Moshi) : JsonAdapter<Resources>() {
  /**
   * selectName returns the index in this list, so symbol is 0 and logo_mobile2 is 7; these indices
   * are the when branches and also the mask bit positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("symbol", "color", "name",
      "data_type", "logo", "id", "logo_mobile", "logo_mobile2")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "symbol")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dataType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logoMobile2")

  /**
   * Looked up on the first decode that lacks some key and reused afterwards; volatile so other
   * threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<Resources>? = null

  /**
   * Capacity 31 is the exact length of "GeneratedJsonAdapter(Resources)": 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Resources").append(')') }

  override fun fromJson(reader: JsonReader): Resources {
    var symbol: String? = null
    var color: String? = null
    var name: String? = null
    var dataType: Int = 0
    var logo: String? = null
    var id: Int = 0
    var logoMobile: String? = null
    var logoMobile2: String? = null
    // All bits start set, and reading a key clears its bit (symbol is bit 0, logo_mobile2 is bit
    // 7); a repeated key overwrites the value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, however deeply nested.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null field throws instead of falling back to a default.
          symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dataType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType",
              "data_type", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          logoMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoMobile",
              "logo_mobile", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          logoMobile2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // This equals 0xffffff00 only when bits 0 to 7 are all clear, meaning every key appeared, so
    // no defaults are needed.
    return if (mask0 == 0xffffff00.toInt()) {
      Resources(
        symbol = symbol as String,
        color = color as String,
        name = name as String,
        dataType = dataType,
        logo = logo as String,
        id = id,
        logoMobile = logoMobile as String,
        logoMobile2 = logoMobile2
      )
    } else {
      // The Kotlin defaults constructor takes the eight values, the mask and a marker. Each
      // parameter whose bit is still set takes its declared default instead of the placeholder
      // passed here. For example, a missing id leaves bit 5 set, so the 0 passed below is ignored.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Resources> = this.constructorRef ?:
          Resources::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.java, String::class.java, Int::class.java,
          String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          symbol,
          color,
          name,
          dataType,
          logo,
          id,
          logoMobile,
          logoMobile2,
          mask0,
          null
      )
    }
  }

  /**
   * Every field is written in options order; logo_mobile2 goes through the nullable adapter so a
   * null value reaches the writer instead of failing.
   */
  override fun toJson(writer: JsonWriter, value_: Resources?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("symbol")
    stringAdapter.toJson(writer, value_.symbol)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("data_type")
    intAdapter.toJson(writer, value_.dataType)
    writer.name("logo")
    stringAdapter.toJson(writer, value_.logo)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("logo_mobile")
    stringAdapter.toJson(writer, value_.logoMobile)
    writer.name("logo_mobile2")
    nullableStringAdapter.toJson(writer, value_.logoMobile2)
    writer.endObject()
  }
}
