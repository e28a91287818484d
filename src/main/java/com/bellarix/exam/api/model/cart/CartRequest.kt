/*
 * Describes a cart operation request, with an op string, a list of SKU ids and a type, exchanged
 * as JSON.
 */
package com.bellarix.exam.api.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartRequest(
    @param:Json(name = "op")      val op:      String = "",
    @param:Json(name = "sku_ids") val skuIds:  List<Int>?,
    @param:Json(name = "type")    val type:    String = ""
)
