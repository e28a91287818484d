/*
 * Converts JSON objects to and from VideosItem with Moshi. Keys are matched through a precomputed
 * options table, and unknown keys are skipped. While reading, fromJson keeps a bitmask of which of
 * the five fields appeared. If all five were present, it calls the primary constructor. Otherwise
 * it calls the Kotlin defaults constructor by reflection, so absent fields take their declared
 * defaults. toJson always writes all five keys in a fixed order.
 */
package com.bellarix.exam.api.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [VideosItem].
 */
public class VideosItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideosItem>() {
  /**
   * The index of each name must match the when branches in fromJson: duration is 0, weight 1, id
   * 2, title 3 and youtube_id 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "weight", "id",
      "title", "youtube_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<VideosItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VideosItem)"

  override fun fromJson(reader: JsonReader): VideosItem {
    var duration: Int? = 0
    var weight: Int? = 0
    var id: Int? = 0
    var title: String? = null
    var youtubeId: String? = null
    // Starts with all bits set; each field read clears its own bit. For example, reading only
    // duration and id leaves 0xfffffffa.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present but null throws instead of falling back to the default.
          duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          youtubeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("youtubeId",
              "youtube_id", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared, so every field was read and the non-null
    // assertions below cannot fail.
    return if (mask0 == 0xffffffe0.toInt()) {
      VideosItem(
        duration = duration!!,
        weight = weight!!,
        id = id!!,
        title = title!!,
        youtubeId = youtubeId!!
      )
    } else {
      // The cached constructor is the synthetic one with an extra Int mask and a marker parameter.
      // It is looked up once, on the first object that lacks some key, and then stored in the
      // volatile field.
      val localConstructor: Constructor<VideosItem>? = constructorRef
          ?: VideosItem::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          Int::class.java, String::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Set bits tell the constructor which arguments to replace with defaults. For example, if
      // title is missing, bit 3 stays set and the null passed for title becomes "".
      localConstructor!!.newInstance(
          duration,
          weight,
          id,
          title,
          youtubeId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideosItem?) {
    // Null values are rejected here, so nullable writes need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("weight")
    intAdapter.toJson(writer, value_.weight)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("youtube_id")
    stringAdapter.toJson(writer, value_.youtubeId)
    writer.endObject()
  }
}
