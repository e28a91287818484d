/*
 * Converts between JSON objects and SubscriptionDetail values with Moshi, mapping six snake_case
 * keys to constructor parameters. Adapters for the three list types, SubscriptionData and Int come
 * from the Moshi passed in, and fromJson hands each recognised key's value to one of them. A bit
 * mask records which of the two Int keys appeared. If both did, the public constructor is called;
 * otherwise a synthetic defaults constructor is found by reflection once and cached. toJson writes
 * all six keys in a fixed order.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SubscriptionDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionDetail>() {
  /**
   * Key order matters: selectName returns the index into this list, and the when branches in
   * fromJson are numbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("classes_list",
      "top_level_categories", "subscription_data", "selected_top_level_category_id", "selected_class_id",
      "user_active_subscription")

  private val nullableListOfClassesListItemAdapter: JsonAdapter<List<ClassesListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ClassesListItem::class.java),
      emptySet(), "classesList")

  private val nullableListOfTopLevelCategoriesItemAdapter:
      JsonAdapter<List<TopLevelCategoriesItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      TopLevelCategoriesItem::class.java), emptySet(), "topLevelCategories")

  private val subscriptionDataAdapter: JsonAdapter<SubscriptionData> =
      moshi.adapter(SubscriptionData::class.java, emptySet(), "subscriptionData")

  /**
   * This one Int adapter serves both selected_top_level_category_id and selected_class_id, for
   * reading and writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "selectedTopLevelCategoryId")

  private val nullableListOfUserActiveSubscriptionItemAdapter:
      JsonAdapter<List<UserActiveSubscriptionItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      UserActiveSubscriptionItem::class.java), emptySet(), "userActiveSubscription")

  @Volatile
  private var constructorRef: Constructor<SubscriptionDetail>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SubscriptionDetail").append(')') }

  /**
   * Each key read overwrites its local, so a repeated key keeps its last value; for the Int fields
   * the initial zero is only a placeholder while its mask bit stays set.
   */
  public override fun fromJson(reader: JsonReader): SubscriptionDetail {
    var classesList: List<ClassesListItem>? = null
    var topLevelCategories: List<TopLevelCategoriesItem>? = null
    var subscriptionData: SubscriptionData? = null
    var selectedTopLevelCategoryId: Int = 0
    var selectedClassId: Int = 0
    var userActiveSubscription: List<UserActiveSubscriptionItem>? = null
    // All bits start set; bit 3 (0x8) stands for selectedTopLevelCategoryId and bit 4 (0x10) for
    // selectedClassId, matching their parameter positions, and each is cleared only after a
    // non-null value is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> classesList = nullableListOfClassesListItemAdapter.fromJson(reader)
        1 -> topLevelCategories = nullableListOfTopLevelCategoriesItemAdapter.fromJson(reader)
        // An explicit JSON null fails here at once, while a missing key is caught later, when the
        // constructor argument is built.
        2 -> {
          subscriptionData = subscriptionDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("subscriptionData", "subscription_data", reader)
        }
        3 -> {
          selectedTopLevelCategoryId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("selectedTopLevelCategoryId",
              "selected_top_level_category_id", reader)
          // Clearing bit 3: -1 and 0xfffffff7 gives 0xfffffff7.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          selectedClassId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedClassId",
              "selected_class_id", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> userActiveSubscription =
            nullableListOfUserActiveSubscriptionItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, so this holds only when both Int keys were read;
    // JSON with only selected_class_id leaves 0xffffffef and takes the reflective branch.
    if (mask0 == 0xffffffe7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return  SubscriptionDetail(
          classesList = classesList,
          topLevelCategories = topLevelCategories,
          subscriptionData = subscriptionData ?: throw
              Util.missingProperty("subscriptionData", "subscription_data", reader),
          selectedTopLevelCategoryId = selectedTopLevelCategoryId,
          selectedClassId = selectedClassId,
          userActiveSubscription = userActiveSubscription
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lookup cached)
      val localConstructor: Constructor<SubscriptionDetail> = this.constructorRef ?:
          SubscriptionDetail::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, SubscriptionData::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters get their declared defaults, so
      // a missing Int key yields the class default rather than the placeholder zero; the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          classesList,
          topLevelCategories,
          subscriptionData ?: throw Util.missingProperty("subscriptionData",
              "subscription_data", reader),
          selectedTopLevelCategoryId,
          selectedClassId,
          userActiveSubscription,
          mask0,
          null
      )
    }
  }

  /**
   * Null input throws instead of writing JSON null; callers needing null support wrap this adapter
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: SubscriptionDetail?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("classes_list")
    nullableListOfClassesListItemAdapter.toJson(writer, value_.classesList)
    writer.name("top_level_categories")
    nullableListOfTopLevelCategoriesItemAdapter.toJson(writer, value_.topLevelCategories)
    writer.name("subscription_data")
    subscriptionDataAdapter.toJson(writer, value_.subscriptionData)
    writer.name("selected_top_level_category_id")
    intAdapter.toJson(writer, value_.selectedTopLevelCategoryId)
    writer.name("selected_class_id")
    intAdapter.toJson(writer, value_.selectedClassId)
    writer.name("user_active_subscription")
    nullableListOfUserActiveSubscriptionItemAdapter.toJson(writer, value_.userActiveSubscription)
    writer.endObject()
  }
}
