/*
 * Converts SubscriptionData to and from JSON objects with Moshi, mapping each snake_case key to a
 * constructor parameter. fromJson walks the object once and sends each key through the options
 * table to a per-type delegate adapter. A bitmask records which fields that have defaults actually
 * arrived. When all of them arrived, fromJson calls the normal constructor; otherwise it
 * reflectively calls the synthetic defaults constructor, caching that Constructor in a volatile
 * field shared across calls. toJson writes all nineteen keys in a fixed order using the same
 * delegates.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are fetched from the Moshi instance once, at construction, and reused for
 * every read and write.
 */
class SubscriptionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionData>() {
  /**
   * selectName returns the position of the matched key in this list, so this order must match the
   * when branches in fromJson; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_subject_in_subscription",
      "expiry_end_date", "category_name", "subjects", "description", "has_subscribed",
      "expiry_start_date", "expiry_display_value", "title", "additional_per_subject_price",
      "discounted_price", "active_subscriptions", "subject_selection_msg", "price", "id",
      "category", "mobile_teaser", "info", "teaser")

  /**
   * One Int delegate serves all six Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxSubjectInSubscription")

  /**
   * Shared by all nine String fields, not just the one named here.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "expiryEndDate")

  /**
   * Unlike the scalar fields, its result is stored without a null check, so a JSON null simply
   * leaves subjects null.
   */
  private val nullableListOfSubjectsItemAdapter: JsonAdapter<List<SubjectsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubjectsItem::class.java),
      emptySet(), "subjects")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasSubscribed")

  /**
   * Read like subjects: no null check and no mask bit.
   */
  private val nullableListOfActiveSubscriptionsItemAdapter: JsonAdapter<List<ActiveSubscriptionsItem>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      ActiveSubscriptionsItem::class.java), emptySet(), "activeSubscriptions")

  /**
   * Its result is null-checked when read, and a missing info key is rejected after the loop.
   */
  private val infoAdapter: JsonAdapter<Info> = moshi.adapter(Info::class.java, emptySet(), "info")

  @Volatile
  private var constructorRef: Constructor<SubscriptionData>? = null

  /**
   * Produces GeneratedJsonAdapter(SubscriptionData); 38 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SubscriptionData").append(')') }

  /**
   * Reads one JSON object in any key order, rejecting explicit nulls for non-nullable fields and
   * skipping unknown keys.
   */
  override fun fromJson(reader: JsonReader): SubscriptionData {
    // The 0, false and null starting values reach a constructor only for fields whose mask bit is
    // still set, and there the synthetic constructor substitutes the declared default.
    var maxSubjectInSubscription: Int? = 0
    var expiryEndDate: String? = null
    var categoryName: String? = null
    var subjects: List<SubjectsItem>? = null
    var description: String? = null
    var hasSubscribed: Boolean? = false
    var expiryStartDate: String? = null
    var expiryDisplayValue: String? = null
    var title: String? = null
    var additionalPerSubjectPrice: Int? = 0
    var discountedPrice: Int? = 0
    var activeSubscriptions: List<ActiveSubscriptionsItem>? = null
    var subjectSelectionMsg: String? = null
    var price: Int? = 0
    var id: Int? = 0
    var category: Int? = 0
    var mobileTeaser: String? = null
    var info: Info? = null
    var teaser: String? = null
    // Starts with every bit set; a field read successfully clears the bit at its parameter
    // position, so description, at position 4, clears 16 = 1 shl 4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
			maxSubjectInSubscription = intAdapter.fromJson(reader)
			              // A present but null value throws here, while an absent key just leaves
			              // the field's bit set.
			              if (maxSubjectInSubscription == null) {
			                   throw Util.unexpectedNull("maxSubjectInSubscription",
			                      "max_subject_in_subscription", reader)
			              }
			              mask0 = mask0 and 1.inv()
		}
        1 -> {
			expiryEndDate = stringAdapter.fromJson(reader)
			              if (expiryEndDate == null) {
			                   throw Util.unexpectedNull("expiryEndDate", "expiry_end_date",
			                      reader)
			              }
			              mask0 = mask0 and 2.inv()
		}
        2 -> {
			categoryName = stringAdapter.fromJson(reader)
			              if (categoryName == null) {
			                   throw Util.unexpectedNull("categoryName", "category_name", reader)
			              }
			              mask0 = mask0 and 4.inv()
		}
        3 -> {
			// No mask bit is cleared, so the presence of subjects never affects which constructor
			// runs.
			subjects = nullableListOfSubjectsItemAdapter.fromJson(reader)
		}
        4 -> {
			description = stringAdapter.fromJson(reader)
			              if (description == null) {
			                   throw Util.unexpectedNull("description", "description", reader)
			              }
			              mask0 = mask0 and 16.inv()
		}
        5 -> {
			hasSubscribed = booleanAdapter.fromJson(reader)
			              if (hasSubscribed == null) {
			                   throw Util.unexpectedNull("hasSubscribed", "has_subscribed",
			                      reader)
			              }
			              mask0 = mask0 and 32.inv()
		}
        6 -> {
			expiryStartDate = stringAdapter.fromJson(reader)
			              if (expiryStartDate == null) {
			                   throw Util.unexpectedNull("expiryStartDate", "expiry_start_date",
			                      reader)
			              }
			              mask0 = mask0 and 64.inv()
		}
        7 -> {
			expiryDisplayValue = stringAdapter.fromJson(reader)
			              if (expiryDisplayValue == null) {
			                   throw Util.unexpectedNull("expiryDisplayValue",
			                      "expiry_display_value", reader)
			              }
			              mask0 = mask0 and 128.inv()
		}
        8 -> {
			title = stringAdapter.fromJson(reader)
			              if (title == null) {
			                   throw Util.unexpectedNull("title", "title", reader)
			              }
			              mask0 = mask0 and 256.inv()
		}
        9 -> {
			additionalPerSubjectPrice = intAdapter.fromJson(reader)
			              if (additionalPerSubjectPrice == null) {
			                   throw Util.unexpectedNull("additionalPerSubjectPrice",
			                      "additional_per_subject_price", reader)
			              }
			              mask0 = mask0 and 512.inv()
		}
        10 -> {
			discountedPrice = intAdapter.fromJson(reader)
			              if (discountedPrice == null) {
			                   throw Util.unexpectedNull("discountedPrice", "discounted_price",
			                      reader)
			              }
			              mask0 = mask0 and 1024.inv()
		}
        11 -> {
			activeSubscriptions = nullableListOfActiveSubscriptionsItemAdapter.fromJson(reader)
		}
        12 -> {
			subjectSelectionMsg = stringAdapter.fromJson(reader)
			              if (subjectSelectionMsg == null) {
			                   throw Util.unexpectedNull("subjectSelectionMsg",
			                      "subject_selection_msg", reader)
			              }
			              mask0 = mask0 and 4096.inv()
		}
        13 -> {
			price = intAdapter.fromJson(reader)
			              if (price == null) {
			                   throw Util.unexpectedNull("price", "price", reader)
			              }
			              mask0 = mask0 and 8192.inv()
		}
        14 -> {
			id = intAdapter.fromJson(reader)
			              if (id == null) {
			                   throw Util.unexpectedNull("id", "id", reader)
			              }
			              mask0 = mask0 and 16384.inv()
		}
        15 -> {
			category = intAdapter.fromJson(reader)
			              if (category == null) {
			                   throw Util.unexpectedNull("category", "category", reader)
			              }
			              mask0 = mask0 and 32768.inv()
		}
        16 -> {
			mobileTeaser = stringAdapter.fromJson(reader)
			              if (mobileTeaser == null) {
			                   throw Util.unexpectedNull("mobileTeaser", "mobile_teaser", reader)
			              }
			              mask0 = mask0 and 65536.inv()
		}
        17 -> {
			// There is no mask bit here, so an absent info key is caught only by the
			// missingProperty checks after the loop.
			info = infoAdapter.fromJson(reader)
			              if (info == null) {
			                  throw Util.unexpectedNull("info", "info", reader)
			              }
		}
        18 -> {
			teaser = stringAdapter.fromJson(reader)
			              if (teaser == null) {
			                   throw Util.unexpectedNull("teaser", "teaser", reader)
			              }
			              mask0 = mask0 and 262144.inv()
		}
        -1 -> {
			// Unknown name, skip it.
			reader.skipName()
			reader.skipValue()
		}
      }
    }
    reader.endObject()
    // Clearing the 16 tracked bits
    // (1+2+4+16+32+64+128+256+512+1024+4096+8192+16384+32768+65536+262144 = 391159) from -1 gives
    // -391160, while bits 8, 2048 and 131072 are never touched. If price is missing, for example,
    // bit 8192 stays set, giving -382968 and the reflective branch.
    if (mask0 == -391160) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubscriptionData(
		maxSubjectInSubscription = maxSubjectInSubscription!!,
        expiryEndDate = expiryEndDate!!,
        categoryName = categoryName!!,
        subjects = subjects,
        description = description!!,
        hasSubscribed = hasSubscribed!!,
        expiryStartDate = expiryStartDate!!,
        expiryDisplayValue = expiryDisplayValue!!,
        title = title!!,
        additionalPerSubjectPrice = additionalPerSubjectPrice!!,
        discountedPrice = discountedPrice!!,
        activeSubscriptions = activeSubscriptions,
        subjectSelectionMsg = subjectSelectionMsg!!,
        price = price!!,
        id = id!!,
        category = category!!,
        mobileTeaser = mobileTeaser!!,
        info = info ?: throw Util.missingProperty("info", "info", reader),
        teaser = teaser!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SubscriptionData> =
          this.constructorRef ?:
          SubscriptionData::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, Boolean::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.java,
          Int::class.java, List::class.java, String::class.java, Int::class.java, Int::class.java,
          Int::class.java, String::class.java, Info::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is cached only after getDeclaredConstructor succeeds, so a failed lookup
        // is retried on the next call.
        this.constructorRef = it
      }
      // The trailing mask0 tells the synthetic constructor which arguments to replace with
      // defaults, and the final null fills its marker parameter.
      return localConstructor.newInstance(
		maxSubjectInSubscription,
        expiryEndDate,
        categoryName,
        subjects,
        description,
        hasSubscribed,
        expiryStartDate,
        expiryDisplayValue,
        title,
        additionalPerSubjectPrice,
        discountedPrice,
        activeSubscriptions,
        subjectSelectionMsg,
        price,
        id,
        category,
        mobileTeaser,
        info ?: throw Util.missingProperty("info", "info", reader),
        teaser,
        mask0,
        null
      )
    }
  }

  /**
   * Rejects a null value instead of writing JSON null, and always emits every key in options
   * order, so absent lists go through their delegate rather than being omitted.
   */
  override fun toJson(writer: JsonWriter, value_: SubscriptionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_subject_in_subscription")
    intAdapter.toJson(writer, value_.maxSubjectInSubscription)
    writer.name("expiry_end_date")
    stringAdapter.toJson(writer, value_.expiryEndDate)
    writer.name("category_name")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("subjects")
    nullableListOfSubjectsItemAdapter.toJson(writer, value_.subjects)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("has_subscribed")
    booleanAdapter.toJson(writer, value_.hasSubscribed)
    writer.name("expiry_start_date")
    stringAdapter.toJson(writer, value_.expiryStartDate)
    writer.name("expiry_display_value")
    stringAdapter.toJson(writer, value_.expiryDisplayValue)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("additional_per_subject_price")
    intAdapter.toJson(writer, value_.additionalPerSubjectPrice)
    writer.name("discounted_price")
    intAdapter.toJson(writer, value_.discountedPrice)
    writer.name("active_subscriptions")
    nullableListOfActiveSubscriptionsItemAdapter.toJson(writer, value_.activeSubscriptions)
    writer.name("subject_selection_msg")
    stringAdapter.toJson(writer, value_.subjectSelectionMsg)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("category")
    intAdapter.toJson(writer, value_.category)
    writer.name("mobile_teaser")
    stringAdapter.toJson(writer, value_.mobileTeaser)
    writer.name("info")
    infoAdapter.toJson(writer, value_.info)
    writer.name("teaser")
    stringAdapter.toJson(writer, value_.teaser)
    writer.endObject()
  }
}
