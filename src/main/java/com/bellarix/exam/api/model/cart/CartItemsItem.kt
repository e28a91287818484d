/*
 * Describes one cart line in JSON: quantity, price, optional subject ids, identifier and text
 * fields.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * subjects is the only property without a default, so every constructor call must pass it, even if
 * only as null.
 */
@JsonClass(generateAdapter = true)
data class CartItemsItem(
    @Json(name = "quantity")
    val quantity: Int = 0,
    @Json(name = "price")
    val price: Double = 0.0,
    @Json(name = "subjects")
    val subjects: List<Int>?,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "type")
    val type: String = ""
)
