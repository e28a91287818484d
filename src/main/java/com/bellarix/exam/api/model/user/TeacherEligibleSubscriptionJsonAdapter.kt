/*
 * Reads and writes TeacherEligibleSubscription, whose three string properties all have constructor
 * defaults. fromJson records in a bit mask which keys arrived. When all three are present, it
 * calls the normal constructor. Otherwise it calls the Kotlin defaults constructor by reflection,
 * so missing properties take their declared defaults. That reflected constructor is looked up once
 * and cached in constructorRef.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeacherEligibleSubscriptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeacherEligibleSubscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("web_buy_url", "web_my_subscription",
      "teaser")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "webBuyUrl")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; two threads racing only
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TeacherEligibleSubscription>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(TeacherEligibleSubscription)"

  public override fun fromJson(reader: JsonReader): TeacherEligibleSubscription {
    var webBuyUrl: String? = null
    var webMySubscription: String? = null
    var teaser: String? = null
    // Starts with every bit set. Clearing bit n records that parameter n was read, and the
    // defaults constructor applies a parameter's default only where its bit is still set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          webBuyUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webBuyUrl",
              "web_buy_url", reader)
          // Clears bit 0, so reading only web_buy_url leaves the mask at 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          webMySubscription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "webMySubscription", "web_my_subscription", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          teaser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaser", "teaser",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared, so every key was seen and the !! assertions
    // cannot fail. With only teaser present, the mask is -1 and 0xfffffffb, which is 0xfffffffb,
    // so the reflective branch runs instead.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TeacherEligibleSubscription(
          webBuyUrl = webBuyUrl!!,
          webMySubscription = webMySubscription!!,
          teaser = teaser!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TeacherEligibleSubscription> = this.constructorRef ?:
          TeacherEligibleSubscription::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: three strings that may be null, the mask, and a
      // null marker. A null string is replaced by its default because its mask bit is set.
      return localConstructor.newInstance(
          webBuyUrl,
          webMySubscription,
          teaser,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three keys even when they hold defaults, and throws on a null value.
   */
  public override fun toJson(writer: JsonWriter, value_: TeacherEligibleSubscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("web_buy_url")
    stringAdapter.toJson(writer, value_.webBuyUrl)
    writer.name("web_my_subscription")
    stringAdapter.toJson(writer, value_.webMySubscription)
    writer.name("teaser")
    stringAdapter.toJson(writer, value_.teaser)
    writer.endObject()
  }
}
