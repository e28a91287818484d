/*
 * Converts StudyMaterial objects to and from JSON objects with snake_case keys through Moshi.
 * fromJson reads the object's names once, matches each against a fixed option table, decodes the
 * value with a delegate adapter for its type, and keeps it in a local until the object closes.
 * Only then does it check which required keys were seen and build the StudyMaterial. toJson writes
 * all eight keys in one fixed order, including link and pdf_path when they are null. The delegate
 * adapters are resolved from the Moshi instance once, at construction, and are reused for every
 * call.
 */
package com.bellarix.exam.api.model.resources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StudyMaterialJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StudyMaterial>() {
  /**
   * The position of each name here is what selectName returns, so it must match the when branches
   * in fromJson. For example, "title" yields 6, and reordering this list without renumbering the
   * branches would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("batches", "created_at", "id",
      "link", "modified_at", "pdf_path", "title", "type")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "batches")

  /**
   * created_at, modified_at and title all share this one non-null String adapter, and the name
   * argument is used only in lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * Used for link and pdf_path, so a JSON null there decodes to null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "link")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StudyMaterial").append(')') }

  override fun fromJson(reader: JsonReader): StudyMaterial {
    var batches: List<Int>? = null
    var createdAt: String? = null
    var id: Int? = null
    var link: String? = null
    var modifiedAt: String? = null
    var pdfPath: String? = null
    var title: String? = null
    var type: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys missing from options give -1, and both the name and its whole value are skipped so
      // that extra keys do not fail the parse.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required key fails here as unexpectedNull, which is a
        // different error from an absent key. A repeated key overwrites the earlier value.
        0 -> batches = listOfIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("batches", "batches", reader)
        1 -> createdAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt", "created_at", reader)
        2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // An absent link and a null link both leave this local null, and both are accepted.
        3 -> link = nullableStringAdapter.fromJson(reader)
        4 -> modifiedAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("modifiedAt", "modified_at", reader)
        5 -> pdfPath = nullableStringAdapter.fromJson(reader)
        6 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        7 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared, so missingProperty
    // reports it by both the Kotlin name and the JSON name.
    return StudyMaterial(
      batches = batches ?: throw Util.missingProperty("batches", "batches", reader),
      createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      link = link,
      modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modified_at", reader),
      pdfPath = pdfPath,
      title = title ?: throw Util.missingProperty("title", "title", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StudyMaterial?) {
    // Null is rejected rather than written as JSON null, so callers that may pass null need the
    // nullSafe wrapper.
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
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("modified_at")
    stringAdapter.toJson(writer, value.modifiedAt)
    writer.name("pdf_path")
    nullableStringAdapter.toJson(writer, value.pdfPath)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
