/*
 * Reads and writes GstDetails objects through Moshi and maps six snake_case keys to the Kotlin
 * properties. fromJson clears one mask bit for each key it reads. When all six keys are present it
 * calls the plain constructor. Otherwise it calls the reflective defaults constructor, cached in
 * constructorRef after its first lookup, so that missing fields take their declared defaults.
 * toJson writes all six keys in the same order as the options list.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GstDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GstDetails>() {
    /**
     * Positions in this list are the branch numbers in fromJson; an unknown key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sgst", "gst_amount",
        "gst_label", "is_gst_applied", "cgst", "igst")

    /**
     * Shared by the four numeric fields: sgst, gst_amount, cgst and igst.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
        emptySet(), "sgst")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "gstLabel")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isGstApplied")

    @Volatile
    private var constructorRef: Constructor<GstDetails>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GstDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): GstDetails {
        var sgst: Double? = 0.0
        var gstAmount: Double? = 0.0
        // gstLabel alone starts as null, but it reaches the plain constructor only when gst_label
        // was read with a non-null value, so the String cast there holds.
        var gstLabel: String? = null
        var isGstApplied: Boolean? = false
        var cgst: Double? = 0.0
        var igst: Double? = 0.0
        reader.beginObject()
        // Bit n stands for constructor parameter n, from sgst at 0x01 to igst at 0x20; reading a
        // key clears its bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sgst = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sgst", "sgst", reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    gstAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gstAmount", "gst_amount", reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    // A JSON null for this field or any other field in this adapter throws instead
                    // of using the default.
                    gstLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gstLabel", "gst_label", reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    isGstApplied = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGstApplied", "is_gst_applied", reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    cgst = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cgst", "cgst", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    igst = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("igst", "igst", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Skips an unknown key's name and value so that parsing continues at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter was present in the JSON
        if (mask0 == 0xffffffc0.toInt()) {
            return GstDetails(
                sgst as Double,
                gstAmount as Double,
                gstLabel as String,
                isGstApplied as Boolean,
                cgst as Double,
                igst as Double
            )
        } else {
            // Parameter types are the six property types followed by the int mask and the marker
            // class; the lookup result is stored for later calls.
            val localConstructor = constructorRef ?:
                    GstDetails::class.java.getDeclaredConstructor(
                            java.lang.Double.TYPE, java.lang.Double.TYPE, String::class.java,
                            java.lang.Boolean.TYPE, java.lang.Double.TYPE, java.lang.Double.TYPE,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Example: {"sgst":9.0,"cgst":9.0} clears only 0x01 and 0x10, so mask0 is 0xffffffee.
            // gst_amount, gst_label, is_gst_applied and igst then take their defaults, and the two
            // values read are used.
            return localConstructor.newInstance(
                sgst,
                gstAmount,
                gstLabel,
                isGstApplied,
                cgst,
                igst,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value; to write null, the adapter must be wrapped with nullSafe().
     * Otherwise it writes each property under the key that fromJson matches.
     */
    override fun toJson(writer: JsonWriter, value_: GstDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sgst")
        doubleAdapter.toJson(writer, value_.sgst)
        writer.name("gst_amount")
        doubleAdapter.toJson(writer, value_.gstAmount)
        writer.name("gst_label")
        stringAdapter.toJson(writer, value_.gstLabel)
        writer.name("is_gst_applied")
        booleanAdapter.toJson(writer, value_.isGstApplied)
        writer.name("cgst")
        doubleAdapter.toJson(writer, value_.cgst)
        writer.name("igst")
        doubleAdapter.toJson(writer, value_.igst)
        writer.endObject()
    }
}
