/*
 * Reads and writes DataItem as a JSON object with the keys subscription_id, category_id and title.
 * fromJson walks the object once and matches each name against a fixed option table. For each
 * field it stores the value and clears that field's bit in a mask. If all three fields were seen
 * it calls the plain constructor; otherwise it passes the mask to Kotlin's default-argument
 * constructor, which is looked up once by reflection and cached. toJson always writes all three
 * keys in the same order.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DataItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DataItem>() {
  /**
   * The order here fixes the selectName results 0, 1 and 2 that the when in fromJson relies on, so
   * reordering the names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscription_id", "category_id",
      "title")

  /**
   * One Int adapter serves both subscription_id and category_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "subscriptionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Filled lazily the first time an object arrives with a field missing; volatile so other threads
   * see it, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DataItem>? = null

  /**
   * 30 is the exact length of GeneratedJsonAdapter(DataItem): 21 + 8 + 1 characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DataItem").append(')')
  }

  public override fun fromJson(reader: JsonReader): DataItem {
    var subscriptionId: Int = 0
    var categoryId: Int = 0
    var title: String? = null

    // Each cleared bit marks a property that was present in the JSON.
    var mask0: Int = -1

    reader.beginObject()

    while(reader.hasNext()){
      // Returns -1 for a name outside options, and such a key is skipped along with its value; a
      // repeated known key overwrites the earlier value.
      when(reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here rather than falling back to the default 0.
          val _value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId", "subscription_id", reader)
          subscriptionId = _value
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val _value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id", reader)
          categoryId = _value
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val _value = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("title", "title", reader)
          title = _value
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        else -> {
        }
      }
    }

    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared, so every field came from the JSON.
    if (mask0 == 0xfffffff8.toInt()) {
      // title cannot be null here, because bit 2 is cleared only after title is assigned.
      return DataItem(subscriptionId, categoryId, title!!)
    } else {
      // Missing properties fall back to the defaults of the synthetic constructor.
      val localConstructor = this.constructorRef ?:
          DataItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // Example: if only title is present, the mask is 0xfffffffb, so bits 0 and 1 stay set and
      // both ints take their default of 0; the trailing null fills the marker parameter.
      return localConstructor.newInstance(subscriptionId, categoryId, title, mask0, null)
    }
  }

  /**
   * Fields are written as they are, so a defaulted 0 or empty title still appears in the output.
   */
  public override fun toJson(writer: JsonWriter, value_: DataItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription_id")
    intAdapter.toJson(writer, value_.subscriptionId)
    writer.name("category_id")
    intAdapter.toJson(writer, value_.categoryId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
