/*
 * Converts FreeCoupon to and from JSON objects with the keys coupon and description, reading and
 * writing both values through one Moshi string adapter. A two-bit mask records which keys were
 * read. When both were read, the constructor is called directly. Otherwise a lazily cached
 * reflective constructor applies the empty-string default to each missing key. Writing always
 * emits both keys.
 */
package com.bellarix.exam.api.model.cart.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FreeCouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreeCoupon>() {
    /**
     * selectName returns 0 for coupon and 1 for description, matching mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coupon", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "coupon")

    /**
     * Cached after the first reflective lookup; a race only repeats that lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FreeCoupon>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FreeCoupon").append(')')
    }

    override fun fromJson(reader: JsonReader): FreeCoupon {
        var coupon: String? = null
        var description: String? = null
        // -1 has every bit set, so both fields start out marked as missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values.
                    reader.skipValue()
                }
                0 -> {
                    coupon = stringAdapter.fromJson(reader)
                    if (coupon == null) {
                        // A JSON null throws here instead of falling back to the default.
                        throw Util.unexpectedNull("coupon", "coupon", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Both keys present gives 0x3.inv(); a body like {"coupon":"X"} leaves 0x1.inv(), so
        // description becomes "".
        if (mask0 == 0x00000003.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return FreeCoupon(
                coupon = coupon ?: error("Parameter coupon was not initialized."),
                description = description ?: error("Parameter description was not initialized.")
            )
        }
        else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FreeCoupon> = this.constructorRef ?:
                FreeCoupon::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Null strings for missing fields are allowed here because the set mask bits make the
            // constructor ignore those arguments.
            return localConstructor.newInstance(
                coupon, // param0
                description, // param1
                mask0, // mask0
                null, // handler marker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FreeCoupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in declaration order, including values that are still defaults.
        writer.beginObject()
        writer.name("coupon")
        stringAdapter.toJson(writer, value_.coupon)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
