/*
 * Reads and writes ChecksumResponse as a JSON object with the keys CHECKSUMHASH, ORDER_ID and
 * payt_STATUS, all required non-null strings. Keys may arrive in any order and unknown ones are
 * skipped. Presence is checked only after the object closes. toJson refuses a null value and
 * writes the three keys in list order.
 */
package com.bellarix.exam.api.model.paytm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChecksumResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChecksumResponse>() {
    /**
     * Key matching is exact, so payt_STATUS must keep its mixed case. selectName returns 0, 1 or 2
     * by position in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CHECKSUMHASH", "ORDER_ID", "payt_STATUS")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cHECKSUMHASH")

    /**
     * 38 is the result's exact length: 21 for the prefix, 16 for ChecksumResponse and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChecksumResponse").append(')') }

    override fun fromJson(reader: JsonReader): ChecksumResponse {
        reader.beginObject()
        var cHECKSUMHASH: String? = null
        var oRDERID: String? = null
        var paytSTATUS: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cHECKSUMHASH = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cHECKSUMHASH",
                    "CHECKSUMHASH", reader)

                1 -> oRDERID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oRDERID",
                    "ORDER_ID", reader)

                2 -> paytSTATUS = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paytSTATUS",
                    "payt_STATUS", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"CHECKSUMHASH":"a","ORDER_ID":"b"} reaches this point with paytSTATUS
        // still null and fails on its missingProperty call.
        return ChecksumResponse(
            cHECKSUMHASH = cHECKSUMHASH ?: throw Util.missingProperty("cHECKSUMHASH", "CHECKSUMHASH", reader),
            oRDERID = oRDERID ?: throw Util.missingProperty("oRDERID", "ORDER_ID", reader),
            paytSTATUS = paytSTATUS ?: throw Util.missingProperty("paytSTATUS", "payt_STATUS", reader)
        )
    }

    /**
     * Wrapping the adapter with nullSafe writes JSON null instead of reaching this throw.
     */
    override fun toJson(writer: JsonWriter, value_: ChecksumResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CHECKSUMHASH")
        stringAdapter.toJson(writer, value_.cHECKSUMHASH)
        writer.name("ORDER_ID")
        stringAdapter.toJson(writer, value_.oRDERID)
        writer.name("payt_STATUS")
        stringAdapter.toJson(writer, value_.paytSTATUS)
        writer.endObject()
    }
}
