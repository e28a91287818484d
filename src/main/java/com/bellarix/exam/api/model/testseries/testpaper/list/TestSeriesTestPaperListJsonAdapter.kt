/*
 * Converts TestSeriesTestPaperList to and from JSON with Moshi. fromJson walks the object once,
 * matches each key by its position in options, and hands each value to a per-type adapter taken
 * from the Moshi instance. A bit mask records which defaulted properties were read, and it decides
 * between the plain constructor and a reflective defaults constructor cached in constructorRef.
 * toJson writes all six keys in a fixed order.
 */
package com.bellarix.exam.api.model.testseries.testpaper.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class TestSeriesTestPaperListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TestSeriesTestPaperList>() {
  /**
   * Key positions here are the indexes that selectName returns, so the when branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_full_name", "past",
      "name", "attempted", "id", "upcoming")

  /**
   * One String adapter serves both categoryFullName and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryFullName")

  private val pastAdapter: JsonAdapter<Past> = moshi.adapter(Past::class.java, emptySet(), "past")

  private val attemptedAdapter: JsonAdapter<Attempted> = moshi.adapter(Attempted::class.java,
      emptySet(), "attempted")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val upcomingAdapter: JsonAdapter<Upcoming> = moshi.adapter(Upcoming::class.java,
      emptySet(), "upcoming")

  /**
   * Cached after the first reflective lookup. Volatile makes the cached value visible across
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TestSeriesTestPaperList>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TestSeriesTestPaperList").append(')') }

  override fun fromJson(reader: JsonReader): TestSeriesTestPaperList {
    var categoryFullName: String? = ""
    var past: Past? = null
    var name: String? = ""
    var attempted: Attempted? = null
    var id: Int = 0
    var upcoming: Upcoming? = null
    // All bits start set. Bits 0, 2 and 4 match the parameter positions of the three properties
    // that have defaults, and each is cleared when its key is read.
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
          // An explicit JSON null throws rather than falling back to the default, because the
          // property type is non-null.
          categoryFullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryFullName",
              "category_full_name", reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        // past, attempted and upcoming have no defaults, so no mask bit tracks them, and a missing
        // key is caught only after the loop.
        1 -> past = pastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("past", "past",
            reader)
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0x0000004.inv()
        }
        3 -> attempted = attemptedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attempted",
            "attempted", reader)
        4 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x0000010.inv()
        }
        5 -> upcoming = upcomingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upcoming",
            "upcoming", reader)
      }
    }
    reader.endObject()
    // 0xffffffea is every bit set except 0, 2 and 4 (0x15), so this holds only when all three
    // defaulted keys were present. For example, JSON lacking name leaves mask0 at 0xffffffee and
    // takes the reflective branch.
    if (mask0 == 0xffffffea.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TestSeriesTestPaperList(
          categoryFullName = categoryFullName!!,
          past = past ?: throw Util.missingProperty("past", "past", reader),
          name = name!!,
          attempted = attempted ?: throw Util.missingProperty("attempted", "attempted", reader),
          id = id,
          upcoming = upcoming ?: throw Util.missingProperty("upcoming", "upcoming", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RETURN_TYPE_MISMATCH_ON_INHERITANCE")
      val localConstructor: Constructor<TestSeriesTestPaperList> =
          this.constructorRef ?: TestSeriesTestPaperList::class.java.getDeclaredConstructor(String::class.java, Past::class.java, String::class.java, Attempted::class.java, Int::class.javaPrimitiveType, Upcoming::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor takes the six properties, then the mask, whose set bits make it
      // substitute the Kotlin defaults, so bit 2 gives name its empty string. It then takes a
      // marker argument, passed as null.
      return localConstructor.newInstance(
          categoryFullName,          // 0
          past ?: throw Util.missingProperty("past", "past", reader),// 1
          name,                      // 2
          attempted ?: throw Util.missingProperty("attempted", "attempted", reader),// 3
          id,                        // 4
          upcoming ?: throw Util.missingProperty("upcoming", "upcoming", reader),// 5
          mask0,                     // 6
          null                       // 7
      )
    }
  }

  /**
   * Unlike fromJson, this rejects a null value, so callers that need nulls must wrap the adapter
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: TestSeriesTestPaperList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, including empty-string and zero defaults, so the output carries
    // all six keys.
    writer.name("category_full_name")
    stringAdapter.toJson(writer, value.categoryFullName)
    writer.name("past")
    pastAdapter.toJson(writer, value.past)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("attempted")
    attemptedAdapter.toJson(writer, value.attempted)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("upcoming")
    upcomingAdapter.toJson(writer, value.upcoming)
    writer.endObject()
  }
}
