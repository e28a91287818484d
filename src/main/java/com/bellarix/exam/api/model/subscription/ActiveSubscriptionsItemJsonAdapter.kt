/*
 * Converts ActiveSubscriptionsItem to and from JSON objects with Moshi. Reading matches each key
 * against a fixed name table, stores the value in a local, and clears one bit of mask0 for each
 * field seen. The final mask then picks either the plain constructor or a cached reflective call
 * to the Kotlin defaults constructor. Writing emits all ten keys in a fixed order.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActiveSubscriptionsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActiveSubscriptionsItem>() {
  /**
   * Each name's position here is the case number selectName returns in fromJson, so reordering
   * this list without changing the when branches would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expiry_end_date",
      "category_name", "description", "expiry_start_date", "id", "expiry_display_value",
      "category", "title", "mobile_teaser", "teaser")

  /**
   * One string adapter serves all eight string fields, and intAdapter below serves both int
   * fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "expiryEndDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<ActiveSubscriptionsItem>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ActiveSubscriptionsItem").append(')')
   }

  override fun fromJson(reader: JsonReader): ActiveSubscriptionsItem {
    var expiry_end_date: String? = null
    var category_name: String? = null
    var description: String? = null
    var expiry_start_date: String? = null
    var id: Int = 0
    var expiry_display_value: String? = null
    var category: Int = 0
    var title: String? = null
    var mobile_teaser: String? = null
    var teaser: String? = null
    // Starts with all 32 bits set; reading option n clears bit n, so any bit still set among the
    // low ten marks a field missing from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          expiry_end_date = stringAdapter.fromJson(reader)
          // A key present with a JSON null throws here rather than taking the default, which
          // applies only to keys that are absent.
          if (expiry_end_date == null) {
            throw Util.unexpectedNull("expiryEndDate", "expiry_end_date", reader)
          }
          // Clears bit 0, and the later cases clear bits 1 to 9 in option order; a repeated key
          // overwrites the earlier value and clears the same bit again.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          category_name = stringAdapter.fromJson(reader)
          if (category_name == null) {
            throw Util.unexpectedNull("categoryName", "category_name", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          expiry_start_date = stringAdapter.fromJson(reader)
          if (expiry_start_date == null) {
            throw Util.unexpectedNull("expiryStartDate", "expiry_start_date", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          expiry_display_value = stringAdapter.fromJson(reader)
          if (expiry_display_value == null) {
            throw Util.unexpectedNull("expiryDisplayValue", "expiry_display_value", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          mobile_teaser = stringAdapter.fromJson(reader)
          if (mobile_teaser == null) {
            throw Util.unexpectedNull("mobileTeaser", "mobile_teaser", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          teaser = stringAdapter.fromJson(reader)
          if (teaser == null) {
            throw Util.unexpectedNull("teaser", "teaser", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has every bit set except the low ten, meaning every field was seen, so the !!
    // casts cannot fail. For example, JSON holding only id and title clears bits 4 and 7, giving
    // 0xffffff6f and taking the else branch.
    return if (mask0 == 0xfffffc00.toInt()) {
      ActiveSubscriptionsItem(
        expiryEndDate = expiry_end_date!!,
        categoryName = category_name!!,
        description = description!!,
        expiryStartDate = expiry_start_date!!,
        id = id,
        expiryDisplayValue = expiry_display_value!!,
        category = category,
        title = title!!,
        mobileTeaser = mobile_teaser!!,
        teaser = teaser!!
      )
    } else {
      // The parameter list is the ten fields, then an int mask and the marker type, which matches
      // the shape Kotlin gives constructors that have default arguments.
      val localConstructor: Constructor<ActiveSubscriptionsItem> = this.constructorRef ?:
          ActiveSubscriptionsItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.java,
          String::class.java, Int::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Absent fields arrive as null or 0, and each set bit in mask0 tells the constructor to use
      // that parameter's declared default instead, so missing strings become empty and missing
      // ints become 0.
      localConstructor.newInstance(
        expiry_end_date,
        category_name,
        description,
        expiry_start_date,
        id,
        expiry_display_value,
        category,
        title,
        mobile_teaser,
        teaser,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every property, including empty-string and zero defaults, so a partial object read in
   * comes back out with all ten keys.
   */
  override fun toJson(writer: JsonWriter, value_: ActiveSubscriptionsItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expiry_end_date")
    stringAdapter.toJson(writer, value_.expiryEndDate)
    writer.name("category_name")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("expiry_start_date")
    stringAdapter.toJson(writer, value_.expiryStartDate)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("expiry_display_value")
    stringAdapter.toJson(writer, value_.expiryDisplayValue)
    writer.name("category")
    intAdapter.toJson(writer, value_.category)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("mobile_teaser")
    stringAdapter.toJson(writer, value_.mobileTeaser)
    writer.name("teaser")
    stringAdapter.toJson(writer, value_.teaser)
    writer.endObject()
  }
}
