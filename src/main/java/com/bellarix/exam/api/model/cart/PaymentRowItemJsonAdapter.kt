/*
 * Converts PaymentRowItem to and from JSON objects with the keys amount, label and type, passing
 * each value to a Moshi double or string adapter. While reading, a bit mask records which keys
 * appeared. If all three appeared, the data class constructor is called directly. Otherwise a
 * cached reflective constructor receives the mask, so missing fields take their declared defaults.
 * Writing emits all three keys every time.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRowItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRowItem>() {
    /**
     * Key order fixes the indexes that selectName returns (0 amount, 1 label, 2 type), and the
     * mask bits follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "label", "type")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "label")

    /**
     * Filled on the first reflective lookup; concurrent first calls may each look it up and store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentRowItem>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaymentRowItem").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentRowItem {
        // Starts at 0.0 rather than null because it goes to a primitive double parameter on the
        // reflective path, where null would make newInstance fail.
        var amount: Double? = 0.0
        var label: String? = null
        var type: String? = null
        // All bits set means every field is still missing; bit 0 is amount, bit 1 is label and bit
        // 2 is type.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra keys do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = doubleAdapter.fromJson(reader)
                    if (amount == null) {
                        // An explicit JSON null is rejected; only an absent key gets the default.
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                    // If the key repeats, the later value wins and the bit stays cleared.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // With all three keys present, mask0 equals 0x7.inv(). With only amount present it is
        // 0x1.inv(), with bits 1 and 2 still set, so label and type take their empty-string
        // defaults below.
        if (mask0 == 0x00000007.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return PaymentRowItem(
                amount = amount ?: error("Parameter amount was not initialized."),
                label = label ?: error("Parameter label was not initialized."),
                type = type ?: error("Parameter type was not initialized.")
            )
        }
        else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaymentRowItem> = this.constructorRef ?:
                PaymentRowItem::class.java.getDeclaredConstructor(Double::class.java, String::class
                    .java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // Set bits in mask0 mark the arguments the constructor replaces with defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                amount, // param0
                label, // param1
                type, // param2
                mask0, // mask0
                null, // handler marker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentRowItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
