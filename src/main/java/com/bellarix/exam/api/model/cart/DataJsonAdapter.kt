/*
 * Converts a cart's JSON object to and from a Data instance with Moshi, mapping snake_case keys to
 * Kotlin properties. The constructor asks Moshi once for an adapter per field type, and both
 * directions reuse them. fromJson reads the object key by key and records in a bit mask which
 * fields that have defaults appeared. It then builds Data through the plain constructor when all
 * of them appeared, or otherwise through the Kotlin defaults constructor, which is found by
 * reflection and cached. toJson writes the same eleven keys back in a fixed order.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson; a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("effective_price", "coupon",
        "total_price", "cart_items", "is_wallet_used", "gst_details", "wallet_balance",
        "applied_wallet_amount", "amount_to_be_paid", "id", "cart_meta")

    /**
     * One Double adapter is shared by all five decimal fields: effective_price, total_price,
     * wallet_balance, applied_wallet_amount and amount_to_be_paid.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(),
        "effectivePrice")

    private val couponAdapter: JsonAdapter<Coupon> = moshi.adapter<Coupon>(Coupon::class.java,
        emptySet(), "coupon")

    /**
     * Built from a parameterized List type so that each element goes through the CartItemsItem
     * adapter; this is the only field whose parsed value is allowed to be null.
     */
    private val nullableListOfCartItemsItemAdapter: JsonAdapter<List<CartItemsItem>?> =
        moshi.adapter<List<CartItemsItem>?>(Types.newParameterizedType(List::class.java,
            CartItemsItem::class.java), emptySet(), "cartItems")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isWalletUsed")

    private val gstDetailsAdapter: JsonAdapter<GstDetails> =
        moshi.adapter<GstDetails>(GstDetails::class.java, emptySet(), "gstDetails")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val cartMetaAdapter: JsonAdapter<CartMeta> =
        moshi.adapter<CartMeta>(CartMeta::class.java, emptySet(), "cartMeta")

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    /**
     * The reader must be positioned at the start of an object, because beginObject fails on any
     * other token.
     */
    override fun fromJson(reader: JsonReader): Data {
        var effectivePrice: Double? = 0.0
        var coupon: Coupon? = null
        var totalPrice: Double? = 0.0
        var cartItems: List<CartItemsItem>? = null
        var isWalletUsed: Boolean? = false
        var gstDetails: GstDetails? = null
        var walletBalance: Double? = 0.0
        var appliedWalletAmount: Double? = 0.0
        var amountToBePaid: Double? = 0.0
        var id: Int? = 0
        var cartMeta: CartMeta? = null
        reader.beginObject()
        // Starts with every bit set, and reading a defaulted field clears the bit at its
        // constructor position: effective_price clears 0x01 and id clears 0x200. coupon,
        // cart_items, gst_details and cart_meta have no bit and are checked only by their null
        // tests.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null field throws here instead of falling
                    // back to the default; if a key repeats, the later value overwrites the
                    // earlier one.
                    effectivePrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectivePrice", "effective_price", reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    coupon = couponAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coupon", "coupon", reader)
                }
                2 -> {
                    totalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPrice", "total_price", reader)
                    mask0 = mask0 and 0x04.inv()
                }
                // cart_items accepts null and clears no bit, so an absent key and an explicit null
                // both leave it null.
                3 -> cartItems = nullableListOfCartItemsItemAdapter.fromJson(reader)
                4 -> {
                    isWalletUsed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWalletUsed", "is_wallet_used", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    gstDetails = gstDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gstDetails", "gst_details", reader)
                }
                6 -> {
                    walletBalance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletBalance", "wallet_balance", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    appliedWalletAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appliedWalletAmount", "applied_wallet_amount", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    amountToBePaid = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountToBePaid", "amount_to_be_paid", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> cartMeta = cartMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartMeta", "cart_meta", reader)
                -1 -> {
                    // An unknown key is consumed as both name and value, so the next
                    // hasNext/selectName pair starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing adapter resumes after this object.
        reader.endObject()
        // Every parameter with a default value was present in the JSON
        if (mask0 == 0xfffffc2a.toInt()) {
            // coupon, gst_details and cart_meta have no default bit, so if any of them is absent a
            // missing-property error is thrown on either branch.
            return Data(
                effectivePrice as Double,
                coupon ?: throw Util.missingProperty("coupon", "coupon", reader),
                totalPrice as Double,
                cartItems,
                isWalletUsed as Boolean,
                gstDetails ?: throw Util.missingProperty("gstDetails", "gst_details", reader),
                walletBalance as Double,
                appliedWalletAmount as Double,
                amountToBePaid as Double,
                id as Int,
                cartMeta ?: throw Util.missingProperty("cartMeta", "cart_meta", reader)
            )
        } else {
            // The signature lists the eleven parameter types followed by an int mask and the
            // marker class, which is the shape of a Kotlin defaults constructor.
            val localConstructor = constructorRef ?: Data::class.java.getDeclaredConstructor(
                java.lang.Double.TYPE, Coupon::class.java, java.lang.Double.TYPE, List::class.java,
                java.lang.Boolean.TYPE, GstDetails::class.java, java.lang.Double.TYPE,
                java.lang.Double.TYPE, java.lang.Double.TYPE, java.lang.Integer.TYPE,
                CartMeta::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing mask0 tells the constructor to use the declared default for each
            // parameter whose bit is still set, and null fills the marker slot. For example, JSON
            // holding only coupon, gst_details and cart_meta leaves mask0 at -1, so all seven
            // defaulted fields take their defaults.
            return localConstructor.newInstance(
                effectivePrice,
                coupon ?: throw Util.missingProperty("coupon", "coupon", reader),
                totalPrice,
                cartItems,
                isWalletUsed,
                gstDetails ?: throw Util.missingProperty("gstDetails", "gst_details", reader),
                walletBalance,
                appliedWalletAmount,
                amountToBePaid,
                id,
                cartMeta ?: throw Util.missingProperty("cartMeta", "cart_meta", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null Data; to write null, callers must wrap the adapter with nullSafe(). Otherwise
     * it writes every key under the same name that fromJson matches, using the same per-type
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("effective_price")
        doubleAdapter.toJson(writer, value_.effectivePrice)
        writer.name("coupon")
        couponAdapter.toJson(writer, value_.coupon)
        writer.name("total_price")
        doubleAdapter.toJson(writer, value_.totalPrice)
        writer.name("cart_items")
        nullableListOfCartItemsItemAdapter.toJson(writer, value_.cartItems)
        writer.name("is_wallet_used")
        booleanAdapter.toJson(writer, value_.isWalletUsed)
        writer.name("gst_details")
        gstDetailsAdapter.toJson(writer, value_.gstDetails)
        writer.name("wallet_balance")
        doubleAdapter.toJson(writer, value_.walletBalance)
        writer.name("applied_wallet_amount")
        doubleAdapter.toJson(writer, value_.appliedWalletAmount)
        writer.name("amount_to_be_paid")
        doubleAdapter.toJson(writer, value_.amountToBePaid)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("cart_meta")
        cartMetaAdapter.toJson(writer, value_.cartMeta)
        writer.endObject()
    }
}
