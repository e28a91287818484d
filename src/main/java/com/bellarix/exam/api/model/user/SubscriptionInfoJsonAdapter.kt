/*
 * Reads and writes SubscriptionInfo as a JSON object with one key, user_eligible_subscription.
 * That key's nested object goes to the adapter Moshi supplies for SubscriptionDetails. Unknown
 * keys are skipped, and a null or missing nested object makes fromJson throw after the object is
 * closed.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_eligible_subscription")

  /**
   * Looked up once at construction and reused for every nested read and write; subscriptionInfo is
   * the property name given to errors from this lookup.
   */
  private val subscriptionDetailsAdapter: JsonAdapter<SubscriptionDetails> =
      moshi.adapter(SubscriptionDetails::class.java, emptySet(), "subscriptionInfo")

  public override fun toString(): String = "GeneratedJsonAdapter(SubscriptionInfo)"

  public override fun fromJson(reader: JsonReader): SubscriptionInfo {
    var subscriptionInfo: SubscriptionDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the Kotlin property subscriptionInfo and the JSON key, since the two
        // differ.
        0 -> subscriptionInfo = subscriptionDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionInfo", "user_eligible_subscription", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the closing brace, so the key may appear anywhere among skipped keys
    // before the missing check runs.
    return SubscriptionInfo(
        subscriptionInfo = subscriptionInfo ?: throw Util.missingProperty("subscriptionInfo",
            "user_eligible_subscription", reader),
    )
  }

  /**
   * Throws on a null value instead of writing JSON null; wrap with nullSafe() to allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: SubscriptionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_eligible_subscription")
    subscriptionDetailsAdapter.toJson(writer, value_.subscriptionInfo)
    writer.endObject()
  }
}
