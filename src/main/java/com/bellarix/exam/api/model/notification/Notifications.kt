package com.bellarix.exam.api.model.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of the user's notifications.
 */
@JsonClass(generateAdapter = true)
data class Notifications(
    @Json(name = "result")
    val result: List<ResultItem>?,
    @Json(name = "unread_count")
    val unreadCount: Int = 0,
    @Json(name = "total_page")
    val totalPage: Int = 0,
    @Json(name = "has_next")
    val hasNext: Boolean = false,
    @Json(name = "current_page")
    val currentPage: String = "",
    @Json(name = "item_per_page")
    val itemPerPage: Int = 0
)
