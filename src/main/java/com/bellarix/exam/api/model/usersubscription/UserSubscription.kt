/*
 * Holds one page of subscription results: count and currentPageName are required, while next,
 * previous and results may be null or absent.
 */
package com.bellarix.exam.api.model.usersubscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSubscription(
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
