/*
 * Holds the eight fields sent to request a checksum, each mapped to an upper-case JSON key.
 */
package com.bellarix.exam.api.model.paytm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up ChecksumRequestJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class ChecksumRequest(

    @Json(name="CALLBACK_URL")
    val cALLBACKURL: String,

    @Json(name="CHANNEL_ID")
    val cHANNELID: String,

    @Json(name="CUST_ID")
    val cUSTID: Long,

    @Json(name="INDUSTRY_TYPE_ID")
    val iNDUSTRYTYPEID: String,

    @Json(name="MID")
    val mID: String,

    @Json(name="ORDER_ID")
    val oRDERID: String,

    @Json(name="TXN_AMOUNT")
    val tXNAMOUNT: String,

    @Json(name="WEBSITE")
    val wEBSITE: String
)
