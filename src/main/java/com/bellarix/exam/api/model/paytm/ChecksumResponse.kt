/*
 * Holds the checksum hash, order id and status returned for a checksum request, all required
 * strings.
 */
package com.bellarix.exam.api.model.paytm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChecksumResponse(

    @Json(name="CHECKSUMHASH")
    val cHECKSUMHASH: String,

    @Json(name="ORDER_ID")
    val oRDERID: String,

    @Json(name="payt_STATUS")
    val paytSTATUS: String
)
