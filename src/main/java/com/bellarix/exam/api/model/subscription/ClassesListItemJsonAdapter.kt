/*
 * Reads and writes ClassesListItem JSON objects using the same scheme as
 * ActiveSubscriptionsItemJsonAdapter. The keys text and id fill locals and clear bits 0 and 1 of
 * mask0, and unknown keys are skipped. When both keys arrive the plain constructor runs; otherwise
 * the cached defaults constructor supplies whichever values are missing.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClassesListItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClassesListItem>() {
  /**
   * The order must match the when cases: text is 0 and id is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<ClassesListItem>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ClassesListItem").append(')') }

  override fun fromJson(reader: JsonReader): ClassesListItem {
    var text: String? = null
    var id: Int = 0
    // For example, {"id": 3} clears only bit 1 and leaves 0xfffffffd, so text falls back to its
    // empty default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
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
    // 0xfffffffc means both low bits were cleared, and explicit nulls have already thrown, so
    // text!! holds.
    return if (mask0 == 0xfffffffc.toInt()) {
      ClassesListItem(
        text = text!!,
        id = id
      )
    } else {
      // Looked up once and cached; the arguments are text, id, the mask and a null marker slot.
      val localConstructor: Constructor<ClassesListItem> = this.constructorRef ?:
          ClassesListItem::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      localConstructor.newInstance(
        text,
        id,
        mask0,
        null
      )
    }
  }

  /**
   * Always writes both keys, text first, even when they hold defaults.
   */
  override fun toJson(writer: JsonWriter, value_: ClassesListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
