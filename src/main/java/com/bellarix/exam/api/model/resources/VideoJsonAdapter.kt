/*
 * Converts Video objects to and from JSON objects with snake_case keys through Moshi. fromJson
 * reads the object's names once, decodes each known value with a delegate adapter into a local,
 * and builds the Video after the object closes, throwing if any of the six keys is absent or null.
 * toJson writes all six keys in one fixed order. The delegate adapters are looked up from the
 * Moshi instance once and shared by every call.
 */
package com.bellarix.exam.api.model.resources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Video>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson must follow the
   * same order. For example, "youtube_id" yields 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("batches", "created_at", "id",
      "modified_at", "title", "youtube_id")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "batches")

  /**
   * A single adapter decodes created_at, modified_at, title and youtube_id, and none of them
   * accepts null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Video").append(')') }

  override fun fromJson(reader: JsonReader): Video {
    var batches: List<Int>? = null
    var createdAt: String? = null
    var id: Int? = null
    var modifiedAt: String? = null
    var title: String? = null
    var youtubeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped together with their value, so the parse continues.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for any field of Video fails at once, because every property is non-null. A
        // repeated key keeps its last value.
        0 -> batches = listOfIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("batches", "batches", reader)
        1 -> createdAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt", "created_at", reader)
        2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> modifiedAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("modifiedAt", "modified_at", reader)
        4 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        // youtube_id is decoded as a plain string, so a numeric JSON value there relies on the
        // string adapter's own coercion.
        5 -> youtubeId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("youtubeId", "youtube_id", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and missingProperty reports the first such
    // field in this order.
    return Video(
      batches = batches ?: throw Util.missingProperty("batches", "batches", reader),
      createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modified_at", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      youtubeId = youtubeId ?: throw Util.missingProperty("youtubeId", "youtube_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Video?) {
    // A null value is refused here, and nullSafe is the way to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("batches")
    listOfIntAdapter.toJson(writer, value.batches)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("modified_at")
    stringAdapter.toJson(writer, value.modifiedAt)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("youtube_id")
    stringAdapter.toJson(writer, value.youtubeId)
    writer.endObject()
  }
}
