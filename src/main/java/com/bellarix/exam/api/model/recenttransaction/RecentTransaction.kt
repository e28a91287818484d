/*
 * Holds one page of recent transactions as read from JSON: a total count, a page name, optional
 * next and previous strings, and results.
 */
package com.bellarix.exam.api.model.recenttransaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentTransaction(
    @Json(name = "count")
    val count: Int,
    @Json(name = "current_page_name")
    val currentPageName: String,
    @Json(name = "next")
    val next: String?,
    @Json(name = "previous")
    val previous: String?,
    @Json(name = "results")
    val results: List<Result>?
)
