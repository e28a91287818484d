package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PackageTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PackageType>() {
  /**
   * The five names map in order to selectName indexes 0 to 4, which line up with mask bits 0x1 to
   * 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action_url", "cat_id", "name",
      "id", "type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "actionUrl")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "catId")

  @Volatile
  private var constructorRef: Constructor<PackageType>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PackageType").append(')') }

  override fun fromJson(reader: JsonReader): PackageType {
    var actionUrl: String? = null
    // catId and id start at 0 only to fill the primitive constructor slot; when the name is
    // missing, the defaults constructor replaces that 0 with the declared default.
    var catId: Int? = 0
    var name: String? = null
    var id: Int? = 0
    var type: String? = null
    // All bits start set, and each field read clears its own bit, so set bits mark fields that
    // were never seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names and their values, including nested objects, are skipped, so extra server
          // fields never fail parsing.
          reader.skipValue()
        }
        0 -> {
          // actionUrl was supposed to be a required (non-null) property, but it was null.
          actionUrl = stringAdapter.fromJson(reader) ?: throw
              // An explicit JSON null throws instead of falling back to the empty-string default;
              // only a missing name gets the default.
              Util.unexpectedNull("actionUrl", "action_url", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // catId was supposed to be a required (non-null) property, but it was null.
          catId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("catId", "cat_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // name was supposed to be a required (non-null) property, but it was null.
          name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // id was supposed to be a required (non-null) property, but it was null.
          id = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // type was supposed to be a required (non-null) property, but it was null.
          type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, so the direct call needs all five names;
    // for example, missing "type" leaves 0xfffffff0 and takes the reflective path.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters except the defaults provided here are non-null and we've tracked non-null
      // markers, so we can just call the constructor directly.
      // This cast is safe because all the required properties that don't have Kotlin defaults
      // are initialized in the loop above.
      @Suppress("UNCHECKED_CAST")
      return PackageType(
        actionUrl = actionUrl as kotlin.String,
        catId = catId as kotlin.Int,
        name = name as kotlin.String,
        id = id as kotlin.Int,
        type = type as kotlin.String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor to allow using Kotlin language
      // features like default parameter values.
      val localConstructor: Constructor<PackageType> = this.constructorRef ?:
          PackageType::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(actionUrl, catId, name, id, type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PackageType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five fields are always written, even when they hold default values, under the same JSON
    // names that are read above.
    writer.beginObject()
    writer.name("action_url")
    stringAdapter.toJson(writer, value_.actionUrl)
    writer.name("cat_id")
    intAdapter.toJson(writer, value_.catId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
