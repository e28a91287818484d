/*
 * Moshi model holding a required integer wallet balance.
 */
package com.bellarix.exam.api.model.wallet.balance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletBalance(
    @Json(name = "balance")
    val balance: Int
)
