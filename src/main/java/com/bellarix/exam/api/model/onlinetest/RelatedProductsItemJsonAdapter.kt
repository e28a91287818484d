/*
 * Converts between JSON objects and RelatedProductsItem with Moshi, mapping snake_case keys such
 * as package_type and is_paid to the item's properties. fromJson reads keys in any order and
 * records in a bitmask which defaulted properties appeared. It then builds the item with the plain
 * constructor or, when some keys were absent, with Kotlin's synthetic defaults constructor, found
 * by reflection and cached in constructorRef. toJson writes every property back under the same
 * keys, so its output can be read by fromJson again.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedProductsItemJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedProductsItem>() {
  /**
   * Index i in this table is the value selectName returns for branch i in fromJson, and in this
   * class it is also constructor parameter i and mask bit 1 shl i, so reordering keys means
   * changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "title",
      "package_type", "discounted_price", "mobile_image_url", "meta_description", "content_type",
      "price", "purchased_count", "download_url", "web_image_url", "price_diff", "user_paid", "id",
      "is_paid", "discount_percent")

  /**
   * One String adapter serves all seven text fields, and fromJson rejects a null it returns
   * because each of those properties is non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * packageType has no default, so it is required: a JSON null throws unexpectedNull while
   * reading, and a missing key throws missingProperty once the object has ended.
   */
  private val packageTypeAdapter: JsonAdapter<PackageType> = moshi.adapter(PackageType::class.java,
      emptySet(), "packageType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "discountedPrice")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "userPaid")

  @Volatile
  private var constructorRef: Constructor<RelatedProductsItem>? = null

  /**
   * Capacity 41 is the exact length of the text built here: 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RelatedProductsItem").append(')')
    }

  override fun fromJson(reader: JsonReader): RelatedProductsItem {
    // Starts with every bit set; each defaulted property that appears clears the bit at its
    // constructor position, so a bit still set at the end tells the defaults constructor to use
    // that parameter's default.
    var mask0 = -1
    var description: String? = null
    var title: String? = null
    var packageType: PackageType? = null
    // The 0 and false starting values are only placeholders: when their key is missing, the mask
    // makes the defaults constructor ignore them.
    var discountedPrice: Int? = 0
    var mobileImageUrl: String? = null
    var metaDescription: String? = null
    var contentType: String? = null
    var price: Int? = 0
    var purchasedCount: Int? = 0
    var downloadUrl: String? = null
    var webImageUrl: String? = null
    var priceDiff: Int? = 0
    var userPaid: Boolean? = false
    var id: Int? = 0
    var paid: Boolean? = false
    var discountPercent: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          // Bit 0x1 is parameter 0 (description); each later branch clears 1 shl its parameter
          // index, so discounted_price, at index 3, clears 0x8.
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          // This branch clears no bit, because packageType has no default and its presence is
          // checked when the item is built.
          packageType = packageTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "packageType", "package_type", reader)
        }
        3 -> {
          discountedPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "discountedPrice", "discounted_price", reader)
          mask0 = mask0 and (0x00000008).inv()
        }
        4 -> {
          mobileImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mobileImageUrl", "mobile_image_url", reader)
          mask0 = mask0 and (0x00000010).inv()
        }
        5 -> {
          metaDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "metaDescription", "meta_description", reader)
          mask0 = mask0 and (0x00000020).inv()
        }
        6 -> {
          contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
              "content_type", reader)
          mask0 = mask0 and (0x00000040).inv()
        }
        7 -> {
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
          mask0 = mask0 and (0x00000080).inv()
        }
        8 -> {
          purchasedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "purchasedCount", "purchased_count", reader)
          mask0 = mask0 and (0x00000100).inv()
        }
        9 -> {
          downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadUrl",
              "download_url", reader)
          mask0 = mask0 and (0x00000200).inv()
        }
        10 -> {
          webImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webImageUrl",
              "web_image_url", reader)
          mask0 = mask0 and (0x00000400).inv()
        }
        11 -> {
          priceDiff = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceDiff",
              "price_diff", reader)
          mask0 = mask0 and (0x00000800).inv()
        }
        12 -> {
          userPaid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userPaid",
              "user_paid", reader)
          mask0 = mask0 and (0x00001000).inv()
        }
        13 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (0x00002000).inv()
        }
        14 -> {
          paid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaid", "is_paid",
              reader)
          mask0 = mask0 and (0x00004000).inv()
        }
        15 -> {
          discountPercent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "discountPercent", "discount_percent", reader)
          mask0 = mask0 and (0x00008000).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The expected value is -1 with the fifteen defaulted bits cleared and bit 2 (packageType)
    // still set, meaning every defaulted key appeared, so the casts below cannot fail; for
    // example, JSON with only package_type and id leaves mask0 = 0x2000.inv(), which fails this
    // test.
    if (mask0 == (0x00000001.inv() and 0x00000002.inv() and 0x00000008.inv() and 0x00000010.inv() and 0x00000020.inv() and 0x00000040.inv() and 0x00000080.inv() and 0x00000100.inv() and 0x00000200.inv() and 0x00000400.inv() and 0x00000800.inv() and 0x00001000.inv() and 0x00002000.inv() and 0x00004000.inv() and 0x00008000.inv())) {
      // All parameters with defaults are set, invoke the constructor directly
      return RelatedProductsItem(
          description = description as String,
          title = title as String,
          packageType = packageType ?: throw Util.missingProperty("packageType", "package_type",
              reader),
          discountedPrice = discountedPrice as Int,
          mobileImageUrl = mobileImageUrl as String,
          metaDescription = metaDescription as String,
          contentType = contentType as String,
          price = price as Int,
          purchasedCount = purchasedCount as Int,
          downloadUrl = downloadUrl as String,
          webImageUrl = webImageUrl as String,
          priceDiff = priceDiff as Int,
          userPaid = userPaid as Boolean,
          id = id as Int,
          isPaid = paid as Boolean,
          discountPercent = discountPercent as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RelatedProductsItem> = this.constructorRef ?:
          RelatedProductsItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, PackageType::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor so later calls skip getDeclaredConstructor; its signature is the
        // sixteen property types, then the int mask, then the marker type.
        this.constructorRef = it
      }
      // Arguments follow constructor order, then mask0 so that set bits select defaults, then null
      // for the marker; packageType is checked again so that a missing key throws instead of
      // passing null.
      val result = localConstructor.newInstance(
          description,
          title,
          packageType ?: throw Util.missingProperty("packageType", "package_type", reader),
          discountedPrice,
          mobileImageUrl,
          metaDescription,
          contentType,
          price,
          purchasedCount,
          downloadUrl,
          webImageUrl,
          priceDiff,
          userPaid,
          id,
          paid,
          discountPercent,
          mask0,
          null
      )
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value_: RelatedProductsItem?) {
    if(value_ == null) {
      // This adapter cannot write a null item as JSON null; callers that need that wrap it with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("package_type")
    packageTypeAdapter.toJson(writer, value_.packageType)
    writer.name("discounted_price")
    intAdapter.toJson(writer, value_.discountedPrice)
    writer.name("mobile_image_url")
    stringAdapter.toJson(writer, value_.mobileImageUrl)
    writer.name("meta_description")
    stringAdapter.toJson(writer, value_.metaDescription)
    writer.name("content_type")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("purchased_count")
    intAdapter.toJson(writer, value_.purchasedCount)
    writer.name("download_url")
    stringAdapter.toJson(writer, value_.downloadUrl)
    writer.name("web_image_url")
    stringAdapter.toJson(writer, value_.webImageUrl)
    writer.name("price_diff")
    intAdapter.toJson(writer, value_.priceDiff)
    writer.name("user_paid")
    booleanAdapter.toJson(writer, value_.userPaid)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("is_paid")
    // The property isPaid is written under is_paid, the key that branch 14 reads into the local
    // paid.
    booleanAdapter.toJson(writer, value_.isPaid)
    writer.name("discount_percent")
    intAdapter.toJson(writer, value_.discountPercent)
    writer.endObject()
  }
}
