/*
 * Converts SkuIdsItem to and from a JSON object keyed subscription_id, free_subject_ids and
 * subject_ids. The id goes through an Int adapter and both lists share one nullable List<Int>
 * adapter. fromJson records in a bit mask whether the defaulted id was read. It then builds the
 * item with the plain constructor, or with Kotlin's reflected defaults constructor, which it
 * caches.
 */
package com.bellarix.exam.api.model.subscription.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkuIdsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SkuIdsItem>() {
  /**
   * Indexes match the when branches in fromJson: 0 is subscription_id, 1 is free_subject_ids and 2
   * is subject_ids.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscription_id",
      "free_subject_ids", "subject_ids")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "subscriptionId")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "freeSubjectIds")

  /**
   * Filled on the first read that lacks subscription_id; two racing threads may both look it up,
   * but they find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SkuIdsItem>? = null

  /**
   * A capacity of 32 is exactly the length of GeneratedJsonAdapter(SkuIdsItem).
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SkuIdsItem").append(')') }

  override fun fromJson(reader: JsonReader): SkuIdsItem {
    var subscriptionId: Int? = 0
    var freeSubjectIds: List<Int>? = null
    var subjectIds: List<Int>? = null

    // Every bit starts set, meaning use the default; clearing bit 0 marks subscription_id as read.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws rather than falling back to 0; a repeated key keeps
        // its last value.
        0 -> {
          // subscriptionId was declared non-null with a default value, setting default value
          subscriptionId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subscriptionId", "subscription_id", reader)
          _mask0 = _mask0 and 0x00000001.inv()
        }
        1 -> {
          // A missing or null list stays null, because these properties have no default.
          freeSubjectIds = nullableListOfIntAdapter.fromJson(reader)
        }
        2 -> {
          subjectIds = nullableListOfIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only once subscription_id was read. For example, {"subscription_id":5} leaves the
    // mask at 0xFFFFFFFE and calls the constructor directly.
    if (_mask0 == 0xFFFFFFFE.toInt()) {
      return SkuIdsItem(
        subscriptionId = subscriptionId!!,
        freeSubjectIds = freeSubjectIds,
        subjectIds = subjectIds
      )
    } else {
      // This branch runs when subscription_id was absent and the mask is still -1, so the
      // synthetic constructor substitutes 0 for that parameter.
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<SkuIdsItem> = this.constructorRef ?:
          SkuIdsItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
      return localConstructor.newInstance(
          subscriptionId,
          freeSubjectIds,
          subjectIds,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SkuIdsItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription_id")
    intAdapter.toJson(writer, value_.subscriptionId)
    writer.name("free_subject_ids")
    // A null list is written as JSON null; whether the name is kept depends on the writer's
    // serializeNulls setting.
    nullableListOfIntAdapter.toJson(writer, value_.freeSubjectIds)
    writer.name("subject_ids")
    nullableListOfIntAdapter.toJson(writer, value_.subjectIds)
    writer.endObject()
  }
}
