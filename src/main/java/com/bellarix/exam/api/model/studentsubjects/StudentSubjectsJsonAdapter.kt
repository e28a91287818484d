/*
 * Converts StudentSubjects to and from JSON with Moshi. fromJson reads keys in any order and hands
 * each value to a typed adapter, including list adapters for ChildrenItem and Resources. It tracks
 * in a bit mask which defaulted fields appeared, then builds the object directly or through a
 * cached defaults constructor. toJson writes all seven fields back under their JSON names.
 */
package com.bellarix.exam.api.model.studentsubjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StudentSubjectsJsonAdapter(moshi: Moshi) : JsonAdapter<StudentSubjects>() {
  /**
   * Indices 0 to 6 follow this order and double as mask bit positions, so full_name is bit 0 and
   * resources is bit 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("full_name", "children", "name",
      "has_test_series", "show_test_series", "id", "resources")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  private val nullableListOfChildrenItemAdapter: JsonAdapter<List<ChildrenItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChildrenItem::class.java),
      emptySet(), "children")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasTestSeries")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableListOfResourcesAdapter: JsonAdapter<List<Resources>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Resources::class.java), emptySet(),
      "resources")

  /**
   * Filled by the first decode that lacks a defaulted key and reused afterwards; volatile
   * publishes it to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<StudentSubjects>? = null

  /**
   * Capacity 37 is the exact length of "GeneratedJsonAdapter(StudentSubjects)": 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("StudentSubjects").append(')') }

  override fun fromJson(reader: JsonReader): StudentSubjects {
    var fullName: String? = null
    var children: List<ChildrenItem>? = null
    var name: String? = null
    var hasTestSeries: Boolean = false
    var showTestSeries: Boolean = false
    var id: Int = 0
    var resources: List<Resources>? = null
    // Starts with every bit set; only the five fields that have defaults clear a bit when they are
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
              "full_name", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // children has no default, so no bit is cleared; an absent key or a JSON null leaves it
          // null.
          children = nullableListOfChildrenItemAdapter.fromJson(reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          hasTestSeries = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasTestSeries",
              "has_test_series", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          showTestSeries = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTestSeries",
              "show_test_series", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          resources = nullableListOfResourcesAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xffffffc2 has bits 0, 2, 3, 4 and 5 cleared and bits 1 and 6 set, because children and
    // resources never clear theirs. It therefore matches only when all five defaulted keys were
    // present.
    return if (mask0 == 0xffffffc2.toInt()) {
      StudentSubjects(
        fullName = fullName as String,
        children = children,
        name = name as String,
        hasTestSeries = hasTestSeries,
        showTestSeries = showTestSeries,
        id = id,
        resources = resources
      )
    } else {
      // Kotlin's defaults constructor takes the seven values, the mask and a marker, and uses the
      // declared default for each defaulted parameter whose bit is still set. For example, JSON
      // without name and id leaves bits 2 and 5 set, so name becomes "" and id becomes 0. children
      // and resources have no defaults, so the values passed for them are used as they are.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StudentSubjects> = this.constructorRef ?:
          StudentSubjects::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, String::class.java, Boolean::class.java, Boolean::class.java,
          Int::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          fullName,
          children,
          name,
          hasTestSeries,
          showTestSeries,
          id,
          resources,
          mask0,
          null
      )
    }
  }

  /**
   * All seven fields are written in declaration order; null lists go through the nullable list
   * adapters instead of throwing.
   */
  override fun toJson(writer: JsonWriter, value_: StudentSubjects?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("full_name")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("children")
    nullableListOfChildrenItemAdapter.toJson(writer, value_.children)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("has_test_series")
    booleanAdapter.toJson(writer, value_.hasTestSeries)
    writer.name("show_test_series")
    booleanAdapter.toJson(writer, value_.showTestSeries)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("resources")
    nullableListOfResourcesAdapter.toJson(writer, value_.resources)
    writer.endObject()
  }
}
