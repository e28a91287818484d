/*
 * Converts RelatedProductsItem to and from JSON objects. fromJson walks the object's keys once,
 * finds each key's index in options, decodes the value with the adapter for its type, and clears
 * that field's bit in a 16-bit mask. If every bit ends up cleared, it calls the primary
 * constructor. Otherwise it passes the mask to the Kotlin default-arguments constructor, so absent
 * fields take their declared defaults; that constructor is looked up by reflection once and then
 * reused. toJson writes all sixteen keys in a fixed order.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedProductsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelatedProductsItem>() {
    /**
     * selectName returns a position in this list, so this order must match the branch numbers in
     * fromJson and the bit each branch clears: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description",
        "title", "package_type", "discounted_price", "mobile_image_url", "meta_description",
        "content_type", "price", "purchased_count", "download_url", "web_image_url", "price_diff",
        "user_paid", "id", "is_paid", "discount_percent")

    /**
     * One adapter instance per value type is reused by every property of that type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * packageType is the only property read through a nullable adapter, so it is the only key that
     * accepts a JSON null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "packageType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "discountedPrice")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "userPaid")

    @Volatile
    private var constructorRef: Constructor<RelatedProductsItem>? = null

    override fun fromJson(reader: JsonReader): RelatedProductsItem {
        // The initial 0, false and null values are only placeholders. When a field's mask bit
        // stays set, the default-arguments constructor ignores the passed value and uses the
        // declared default.
        var description: String? = null
        var title: String? = null
        var packageType: String? = null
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
        var isPaid: Boolean? = false
        var discountPercent: Int? = 0
        // -1 has all 32 bits set. Bits 0 to 15 mark fields not yet seen, and the upper 16 bits
        // stay set throughout.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key missing from options is skipped together with its whole value, so
                    // extra keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-nullable property throws instead of falling back to
                    // the default. A repeated key overwrites the earlier value, and clearing an
                    // already cleared bit changes nothing.
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // An explicit null is kept and still clears the bit, which gives the same
                    // result as the default null.
                    packageType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    discountedPrice = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discountedPrice", "discounted_price", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    mobileImageUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("mobileImageUrl", "mobile_image_url", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    metaDescription = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("metaDescription", "meta_description", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("contentType", "content_type", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    price = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    purchasedCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("purchasedCount", "purchased_count", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    downloadUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("downloadUrl", "download_url", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    webImageUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("webImageUrl", "web_image_url", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    priceDiff = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("priceDiff", "price_diff", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    userPaid = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userPaid", "user_paid", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    isPaid = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isPaid", "is_paid", reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    discountPercent = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discountPercent", "discount_percent", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: no defaults needed, so call the primary constructor directly
        return if (mask0 == 0xffff0000.toInt()) {
            // 0xffff0000.toInt() is the mask with bits 0 to 15 cleared. Each cleared bit means its
            // slot was assigned a non-null value, so the !! calls cannot throw; packageType is
            // passed as read.
            RelatedProductsItem(
                description = description!!,
                title = title!!,
                packageType = packageType,
                discountedPrice = discountedPrice!!,
                mobileImageUrl = mobileImageUrl!!,
                metaDescription = metaDescription!!,
                contentType = contentType!!,
                price = price!!,
                purchasedCount = purchasedCount!!,
                downloadUrl = downloadUrl!!,
                webImageUrl = webImageUrl!!,
                priceDiff = priceDiff!!,
                userPaid = userPaid!!,
                id = id!!,
                isPaid = isPaid!!,
                discountPercent = discountPercent!!,
            )
        } else {
            // Example: a payload holding only title and id leaves mask0 at 0xFFFFDFFD. Only bits 1
            // and 13 are clear, so those two values come from JSON and the other fourteen
            // parameters get their defaults, such as description = "" and price = 0. The parameter
            // types must follow the property order, then an Int for the mask and the marker type.
            val localConstructor: Constructor<RelatedProductsItem> = this.constructorRef ?:
            RelatedProductsItem::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // mask0 is passed whole, and its set bits select which parameters take defaults. The
            // trailing null fills the marker parameter.
            localConstructor.newInstance(description, title, packageType, discountedPrice, mobileImageUrl,
                metaDescription, contentType, price, purchasedCount, downloadUrl, webImageUrl,
                priceDiff, userPaid, id, isPaid, discountPercent, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RelatedProductsItem?) {
        // A null item is rejected here instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those still at their defaults, in the same order as
        // options.
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("package_type")
        // A null packageType is handed to the writer as a null value, which the writer either
        // emits or drops depending on its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.packageType)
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
        booleanAdapter.toJson(writer, value_.isPaid)
        writer.name("discount_percent")
        intAdapter.toJson(writer, value_.discountPercent)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
        // "RelatedProductsItem" is 19 and ")" is 1, so the builder never has to grow.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("RelatedProductsItem").append(')')
        }
    }
}
