/*
 * Declares the same eight JSON keys, Kotlin names and defaults as TestpapersItem, but as a
 * separate type whose properties fall back to an empty string, zero or false.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestpapersPaidItem(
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
