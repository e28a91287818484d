/*
 * Describes a cart request in which op and type fall back to empty strings and skuIds may be null.
 */
package com.bellarix.exam.api.model.subscription.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionCart(
	@Json(name="op")
	val op: String = "",

	@Json(name="sku_ids")
	val skuIds: List<SkuIdsItem>?,

	@Json(name="type")
	val type: String = ""
)
