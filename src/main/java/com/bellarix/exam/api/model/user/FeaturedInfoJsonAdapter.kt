/*
 * Converts FeaturedInfo to and from a JSON object whose title key maps to featured_title. fromJson
 * reads each known key into a nullable local, where null means the key has not been seen yet, and
 * skips unknown keys. Only after the closing brace does it check that all five keys were found.
 * toJson writes all five keys in a fixed order.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FeaturedInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeaturedInfo>() {
  /**
   * Positions 0 to 4 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url", "image_web",
      "image_mobile")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * The same String adapter reads and writes all four text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featured_title")

  /**
   * 34 is the length of GeneratedJsonAdapter(FeaturedInfo): 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FeaturedInfo").append(')')
  }

  public override fun fromJson(reader: JsonReader): FeaturedInfo {
    // Null marks a key not read yet; a read never stores null, because a JSON null throws first.
    var id: Int? = null
    var featured_title: String? = null
    var url: String? = null
    var image_web: String? = null
    var image_mobile: String? = null

    reader.beginObject()

    while(reader.hasNext()){
      // -1 means a name outside options; for a repeated key, the last value wins.
      when(reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null fails at once with unexpectedNull, which is kept apart from a missing key,
          // reported only after the object ends.
          val _value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          id = _value
        }
        1 -> {
          val _value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured_title",
              "title", reader)
          featured_title = _value
        }
        2 -> {
          val _value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
              reader)
          url = _value
        }
        3 -> {
          val _value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image_web",
              "image_web", reader)
          image_web = _value
        }
        4 -> {
          val _value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image_mobile",
              "image_mobile", reader)
          image_mobile = _value
        }
        else -> {
        }
      }
    }

    reader.endObject()
    // Missing keys are checked in argument order, so if both id and url are absent, the error
    // names id.
    return FeaturedInfo(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      featured_title = featured_title ?: throw Util.missingProperty("featured_title", "title",
          reader),
      url = url ?: throw Util.missingProperty("url", "url", reader),
      image_web = image_web ?: throw Util.missingProperty("image_web", "image_web", reader),
      image_mobile = image_mobile ?: throw Util.missingProperty("image_mobile", "image_mobile",
          reader)
    )
  }

  /**
   * Every field is non-null, so each of the five keys is always written.
   */
  public override fun toJson(writer: JsonWriter, value_: FeaturedInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.featured_title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("image_web")
    stringAdapter.toJson(writer, value_.image_web)
    writer.name("image_mobile")
    stringAdapter.toJson(writer, value_.image_mobile)
    writer.endObject()
  }
}
