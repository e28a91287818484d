/*
 * Converts between JSON objects and TeacherSubjects values with Moshi, mapping snake_case keys
 * such as full_name and has_test_series onto the model's properties. The adapter for each property
 * type is resolved once from the supplied Moshi when this adapter is built, and both fromJson and
 * toJson reuse it. fromJson records in a bit mask which defaulted properties were present. It then
 * calls either the primary constructor or a cached reflective defaults constructor. toJson writes
 * all seven keys in a fixed order.
 */
package com.bellarix.exam.api.model.teachersubjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeacherSubjectsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeacherSubjects>() {
  /**
   * The indices 0 to 6 that selectName returns are the branch numbers in fromJson, so reordering
   * these names requires reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("full_name", "children", "name",
      "has_test_series", "show_test_series", "id", "resources")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  private val nullableListOfChildrenItemAdapter: JsonAdapter<List<ChildrenItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChildrenItem::class.java),
      emptySet(), "children")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasTestSeries")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableListOfResourcesAdapter: JsonAdapter<List<Resources>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Resources::class.java),
      emptySet(), "resources")

  /**
   * Filled on the first read that misses a defaulted key; volatile so that a constructor stored by
   * one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<TeacherSubjects>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TeacherSubjects").append(')') }

  override fun fromJson(reader: JsonReader): TeacherSubjects {
    var fullName: String? = null
    var children: List<ChildrenItem>? = null
    var name: String? = null
    // These initial values only fill primitive parameter slots; while the matching mask bit stays
    // set, the defaults constructor uses the property's declared default instead.
    var hasTestSeries: Boolean? = false
    var showTestSeries: Boolean? = false
    var id: Int? = 0
    var resources: List<Resources>? = null
    // Starts with every bit set, and each of the five defaulted keys clears its own bit: full_name
    // 0x1, name 0x4, has_test_series 0x8, show_test_series 0x10 and id 0x20. Children and
    // resources clear none.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected with an exception naming both the property and the
          // JSON key; a repeated key simply overwrites the earlier value.
          fullName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fullName", "full_name", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          children = nullableListOfChildrenItemAdapter.fromJson(reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          hasTestSeries = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasTestSeries", "has_test_series", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          showTestSeries = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showTestSeries", "show_test_series", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          resources = nullableListOfResourcesAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Clearing all five bits from -1 leaves 0xffffffc2. If id is absent, mask0 ends as 0xffffffe2,
    // so the reflective path runs and bit 0x20 tells the constructor to apply id's default.
    if (mask0 == 0xffffffc2.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TeacherSubjects(
        fullName = fullName as String,
        children = children,
        name = name as String,
        hasTestSeries = hasTestSeries as Boolean,
        showTestSeries = showTestSeries as Boolean,
        id = id as Int,
        resources = resources
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TeacherSubjects> = this.constructorRef ?:
          TeacherSubjects::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null marker arguments fill the two extra parameters requested in
      // getDeclaredConstructor.
      return localConstructor.newInstance(
          /* p1 = */ fullName,
          /* p2 = */ children,
          /* p3 = */ name,
          /* p4 = */ hasTestSeries,
          /* p5 = */ showTestSeries,
          /* p6 = */ id,
          /* p7 = */ resources,
          /* p8 = */ mask0,
          /* p9 = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TeacherSubjects?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("full_name")
    stringAdapter.toJson(writer, value_.fullName)
    // A null list is handed to the nullable adapter rather than skipped here, so whether the key
    // appears depends on how the writer treats nulls.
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
