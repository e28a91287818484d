/*
 * Converts between JSON objects and Parent values, reading keys in any order and writing all nine
 * in a fixed order. fromJson decodes each recognised key with a delegate adapter and clears that
 * property's bit in mask0. The final mask picks either Parent's normal constructor or its
 * synthetic defaults constructor, which is looked up by reflection and cached in constructorRef.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Parent>() {
  /**
   * Indexes here are what selectName returns and must match the when branches; "ID" feeds the id
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parent", "meta", "name", "count",
      "link", "description", "ID", "taxonomy", "slug")

  /**
   * Boxed type, so a JSON null comes back as null for parent instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "parent")

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  /**
   * Looked up on the first decode that needs defaults, then reused; Volatile makes the stored
   * reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Parent>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Parent").append(')') }

  override fun fromJson(reader: JsonReader): Parent {
    var parent: Int? = null
    var meta: Meta? = null
    var name: String? = null
    var count: Int? = 0
    var link: String? = null
    var description: String? = null
    var id: Int? = 0
    var taxonomy: String? = null
    var slug: String? = null
    // Bit i stands for constructor parameter i and stays set while that key is missing; bit 1
    // (meta) is never cleared since meta has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // parent
          parent = nullableIntAdapter.fromJson(reader)
          // An explicit JSON null still clears bit 0, so it yields parent = null rather than the
          // default 0.
          mask0 = mask0 and 1.inv()
        }
        // A JSON null for meta fails here; a missing meta key fails after the loop.
        1 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
        2 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // count
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // link
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          // description
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          // id
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "ID", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          // taxonomy
          taxonomy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxonomy",
              "taxonomy", reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          // slug
          slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
          mask0 = mask0 and 256.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe02 has bits 0 and 2 to 8 cleared, meaning every defaulted key was read. Example: an
    // object holding only meta and name leaves mask0 = 0xfffffffb, so the reflective branch runs
    // and parent, count, link and the rest take their declared defaults.
    if (mask0 == 0xfffffe02.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Parent(
          parent = parent,
          meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
          name = name!!,
          count = count!!,
          link = link!!,
          description = description!!,
          id = id!!,
          taxonomy = taxonomy!!,
          slug = slug!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Parent> = this.constructorRef ?:
          Parent::class.java.getDeclaredConstructor(Int::class.javaObjectType, Meta::class.java, String::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the nine properties in declaration order, then mask0, then null for the
      // marker parameter.
      return localConstructor.newInstance(
          parent,
          meta ?: throw Util.missingProperty("meta", "meta", reader),
          name,
          count,
          link,
          description,
          id,
          taxonomy,
          slug,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Parent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, defaults included, and parent is written as JSON null when it is null.
    writer.beginObject()
    writer.name("parent")
    nullableIntAdapter.toJson(writer, value_.parent)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("ID")
    intAdapter.toJson(writer, value_.id)
    writer.name("taxonomy")
    stringAdapter.toJson(writer, value_.taxonomy)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}
