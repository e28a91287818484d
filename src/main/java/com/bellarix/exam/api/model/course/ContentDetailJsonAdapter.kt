/*
 * Converts ContentDetail to and from a JSON object with the keys data and status. fromJson
 * requires data and uses a bit mask to note whether status arrived. With status present it calls
 * the constructor directly; otherwise it calls a cached defaults constructor so status takes its
 * declared empty-string default. toJson always writes both keys.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ContentDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "status")

  private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  @Volatile
  private var constructorRef: Constructor<ContentDetail>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ContentDetail").append(')') }

  override fun fromJson(reader: JsonReader): ContentDetail {
    var data: Data? = null
    var status: String? = null
    // Bit 1 stands for status, and it is cleared only after a non-null status is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name the property data_ while citing the JSON key data.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        1 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with data and "status":"ok" leaves 0xfffffffd and takes this branch. The
    // cast cannot fail because bit 1 is cleared only after a non-null read. Without status the
    // mask stays -1 and the else branch runs.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ContentDetail(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        status = status as String
      )
    } else {
      val localConstructorRef = this.constructorRef
      val _constructorRef_0:
          Constructor<ContentDetail>
      if (localConstructorRef == null) {
        _constructorRef_0 = ContentDetail::class.java.getDeclaredConstructor(Data::class.java,
            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = _constructorRef_0
      } else {
        _constructorRef_0 = localConstructorRef
      }
      // Here status is null and bit 1 is set, so the constructor substitutes the empty-string
      // default.
      return _constructorRef_0.newInstance(
        data ?: throw Util.missingProperty("data_", "data", reader),
        status,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContentDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
