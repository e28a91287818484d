/*
 * One page of transactions: a required count and results list, plus three strings that may be
 * absent or null.
 */
package com.bellarix.exam.api.model.wallet.transaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletTransaction(
	@Json(name = "count")
	val count: Int,
	@Json(name = "current_page_name")
	val currentPageName: String?,
	@Json(name = "next")
	val next: String?,
	@Json(name = "previous")
	val previous: String?,
	@Json(name = "results")
	val results: List<Result>
)
