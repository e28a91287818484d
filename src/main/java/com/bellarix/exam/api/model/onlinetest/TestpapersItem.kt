/*
 * Holds one test paper entry read from JSON: the eight properties map to snake_case keys through
 * @Json names, and each defaults to an empty string, zero or false, so a missing key still yields
 * a value.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestpapersItem(
    @Json(name = "testpaper")
    val testpaper: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "has_attempted")
    val hasAttempted: Boolean = false,
    @Json(name = "user_paid")
    val userPaid: Boolean = false,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "is_paid")
    val isPaid: Boolean = false,
    @Json(name = "category")
    val category: Int = 0,
    @Json(name = "title")
    val title: String = ""
)
