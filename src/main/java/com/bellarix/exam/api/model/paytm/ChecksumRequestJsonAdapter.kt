/*
 * Reads and writes ChecksumRequest as a flat JSON object with eight required keys: seven strings,
 * plus CUST_ID as a number. fromJson gathers each field into a nullable local as keys arrive in
 * any order and skips unknown keys. It builds the object only after endObject, so a JSON null and
 * an absent key both fail with an exception that names the property, the key and the reader path.
 * toJson writes all eight keys in the same fixed order as the options list.
 */
package com.bellarix.exam.api.model.paytm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChecksumRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChecksumRequest>() {
    /**
     * selectName returns indexes 0 to 7 in the order of this list, so inserting or reordering a
     * key means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CALLBACK_URL", "CHANNEL_ID", "CUST_ID",
        "INDUSTRY_TYPE_ID", "MID", "ORDER_ID", "TXN_AMOUNT", "WEBSITE")

    /**
     * One String adapter serves all seven string fields, even though it is named after the first
     * of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cALLBACKURL")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "cUSTID")

    /**
     * 37 is the result's exact length: 21 for the prefix, 15 for ChecksumRequest and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChecksumRequest").append(')') }

    override fun fromJson(reader: JsonReader): ChecksumRequest {
        reader.beginObject()
        var cALLBACKURL: String? = null
        var cHANNELID: String? = null
        var cUSTID: Long? = null
        var iNDUSTRYTYPEID: String? = null
        // The local is named mid, but the error messages still use the property name mID.
        var mid: String? = null
        var oRDERID: String? = null
        var tXNAMOUNT: String? = null
        var wEBSITE: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For input {"CALLBACK_URL": null}, this branch throws at once, before any other
                // key is read.
                0 -> cALLBACKURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cALLBACKURL",
                    "CALLBACK_URL", reader)

                1 -> cHANNELID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cHANNELID",
                    "CHANNEL_ID", reader)

                2 -> cUSTID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cUSTID", "CUST_ID",
                    reader)

                3 -> iNDUSTRYTYPEID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iNDUSTRYTYPEID",
                    "INDUSTRY_TYPE_ID", reader)

                4 -> mid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mID", "MID", reader)
                5 -> oRDERID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oRDERID", "ORDER_ID",
                    reader)

                6 -> tXNAMOUNT = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tXNAMOUNT",
                    "TXN_AMOUNT", reader)

                7 -> wEBSITE = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wEBSITE", "WEBSITE",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName, or the value would stay in the stream and be
                    // read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object without WEBSITE reads without error until here and then fails on
        // the wEBSITE line. With duplicate keys, the last value wins.
        return ChecksumRequest(
            cALLBACKURL = cALLBACKURL ?: throw Util.missingProperty("cALLBACKURL", "CALLBACK_URL", reader),
            cHANNELID = cHANNELID ?: throw Util.missingProperty("cHANNELID", "CHANNEL_ID", reader),
            cUSTID = cUSTID ?: throw Util.missingProperty("cUSTID", "CUST_ID", reader),
            iNDUSTRYTYPEID = iNDUSTRYTYPEID ?: throw Util.missingProperty("iNDUSTRYTYPEID", "INDUSTRY_TYPE_ID",
                reader),
            mID = mid ?: throw Util.missingProperty("mID", "MID", reader),
            oRDERID = oRDERID ?: throw Util.missingProperty("oRDERID", "ORDER_ID", reader),
            tXNAMOUNT = tXNAMOUNT ?: throw Util.missingProperty("tXNAMOUNT", "TXN_AMOUNT", reader),
            wEBSITE = wEBSITE ?: throw Util.missingProperty("wEBSITE", "WEBSITE", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChecksumRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CALLBACK_URL")
        stringAdapter.toJson(writer, value_.cALLBACKURL)
        writer.name("CHANNEL_ID")
        stringAdapter.toJson(writer, value_.cHANNELID)
        writer.name("CUST_ID")
        longAdapter.toJson(writer, value_.cUSTID)
        writer.name("INDUSTRY_TYPE_ID")
        stringAdapter.toJson(writer, value_.iNDUSTRYTYPEID)
        writer.name("MID")
        stringAdapter.toJson(writer, value_.mID)
        writer.name("ORDER_ID")
        stringAdapter.toJson(writer, value_.oRDERID)
        writer.name("TXN_AMOUNT")
        stringAdapter.toJson(writer, value_.tXNAMOUNT)
        writer.name("WEBSITE")
        stringAdapter.toJson(writer, value_.wEBSITE)
        writer.endObject()
    }
}
