/*
 * Reads and writes Folder JSON through Moshi, sharing one nullable Int adapter across the four
 * optional integer keys and using non-null adapters for id and title. fromJson gathers values into
 * nullable locals and then checks the two required ones while building the Folder. A missing or
 * null id or title therefore raises a JsonDataException that names the key.
 */
package com.bellarix.exam.api.model.resources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FolderJsonAdapter(moshi: Moshi) : JsonAdapter<Folder>() {
  /**
   * The index order must match the when branches: folders 0, id 1, links 2, pdf 3, title 4, videos
   * 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("folders", "id", "links", "pdf",
      "title", "videos")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "folders")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun toString(): String = "GeneratedJsonAdapter(Folder)"

  public override fun fromJson(reader: JsonReader): Folder {
    reader.beginObject()
    var folders: Int? = null
    // The required id and title start as null so that a key absent from the JSON can be detected
    // after the loop.
    var id: Int? = null
    var links: Int? = null
    var pdf: Int? = null
    var title: String? = null
    var videos: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> folders = nullableIntAdapter.fromJson(reader)
        // An explicit null for id is rejected here, separately from the check for a missing key
        // after the loop.
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> links = nullableIntAdapter.fromJson(reader)
        3 -> pdf = nullableIntAdapter.fromJson(reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        5 -> videos = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"id": 5, "color": "red"} skips color and sets id, then fails at the title check
    // because title never appeared.
    return Folder(
        folders = folders,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        links = links,
        pdf = pdf,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        videos = videos
    )
  }

  /**
   * All six keys are written in a fixed order, and id and title always carry values because those
   * Folder fields are non-null.
   */
  public override fun toJson(writer: JsonWriter, value: Folder?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("folders")
    nullableIntAdapter.toJson(writer, value.folders)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("links")
    nullableIntAdapter.toJson(writer, value.links)
    writer.name("pdf")
    nullableIntAdapter.toJson(writer, value.pdf)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("videos")
    nullableIntAdapter.toJson(writer, value.videos)
    writer.endObject()
  }
}
