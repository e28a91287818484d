/*
 * Reads and writes VideoList as a JSON object for Moshi. fromJson matches each key against options
 * and decodes its value with a boolean, string, int or list adapter. It clears a mask bit for each
 * defaulted field it reads and skips unknown keys. The final mask decides between the direct
 * constructor and the reflective defaults constructor, which is cached in constructorRef. toJson
 * writes all seven keys in a fixed order.
 */
package com.bellarix.exam.api.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
internal class VideoListJsonAdapter(moshi: Moshi) : JsonAdapter<VideoList>() {

  /**
   * The position of each name is its case number in fromJson's when, so reordering here needs
   * matching changes there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_subject",
      "category_full_name", "is_chapter", "name", "videos", "id", "categories")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSubject")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryFullName")

  /**
   * A JSON null for this list is stored as null, while the scalar fields throw on null.
   */
  private val nullableListOfVideosItemAdapter: JsonAdapter<List<VideosItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideosItem::class.java), emptySet(),
      "videos")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableListOfCategoriesItemAdapter: JsonAdapter<List<CategoriesItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoriesItem::class.java),
      emptySet(), "categories")

  @Volatile
  private var constructorRef: Constructor<VideoList>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("VideoList").append(')') }

  override fun fromJson(reader: JsonReader): VideoList {
    // Bit positions follow constructor order: 0 isSubject, 1 categoryFullName, 2 isChapter, 3
    // name, 4 videos, 5 id and 6 categories. Bits 4 and 6 are never cleared, because those
    // parameters have no default.
    var _mask0 = -1
    var isSubject: Boolean = false
    var categoryFullName: String? = null
    var isChapter: Boolean = false
    var name: String? = null
    var videos: List<VideosItem>? = null
    var id: Int = 0
    var categories: List<CategoriesItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isSubject = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubject",
              "is_subject", reader)
          _mask0 = _mask0 and 1.inv()
        }
        1 -> {
          categoryFullName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryFullName", "category_full_name", reader)
          _mask0 = _mask0 and 2.inv()
        }
        2 -> {
          isChapter = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChapter",
              "is_chapter", reader)
          _mask0 = _mask0 and 4.inv()
        }
        3 -> {
          name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          _mask0 = _mask0 and 8.inv()
        }
        // No mask bit is cleared here, and a missing key leaves videos null.
        4 -> videos = this.nullableListOfVideosItemAdapter.fromJson(reader)
        5 -> {
          id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // 0xffffffdf is the inverse of 0x20, so this clears bit 5, the bit for id.
          _mask0 = _mask0 and 0xffffffdf.toInt()
        }
        6 -> categories = this.nullableListOfCategoriesItemAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffd0 is the mask with bits 0 to 3 and bit 5 cleared, meaning every defaulted field was
    // read. For example, an object with only name gives 0xfffffff7, so the else path runs and
    // isSubject, categoryFullName, isChapter and id take their defaults.
    return if (_mask0 == 0xffffffd0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      VideoList(
        isSubject = isSubject,
        categoryFullName = categoryFullName as String,
        isChapter = isChapter,
        name = name as String,
        videos = videos,
        id = id,
        categories = categories
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<VideoList> = this.constructorRef ?:
          VideoList::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // After the seven fields come the mask, which tells the constructor which parameters to
      // default, and null for the marker parameter.
      localConstructor.newInstance(
          isSubject, categoryFullName, isChapter, name, videos, id, categories, _mask0, null)
    }
  }

  /**
   * Throws on a null VideoList. Null lists inside it are handed to the list adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: VideoList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_subject")
    this.booleanAdapter.toJson(writer, value_.isSubject)
    writer.name("category_full_name")
    this.stringAdapter.toJson(writer, value_.categoryFullName)
    writer.name("is_chapter")
    this.booleanAdapter.toJson(writer, value_.isChapter)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("videos")
    this.nullableListOfVideosItemAdapter.toJson(writer, value_.videos)
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("categories")
    this.nullableListOfCategoriesItemAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
