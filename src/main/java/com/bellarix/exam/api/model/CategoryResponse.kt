/*
 * Models a category response: status, id and name, typed categories, plus related-product and
 * test-paper lists kept as untyped List<Any> elements.
 */
package com.bellarix.exam.api.model

import com.squareup.moshi.Json

data class CategoryResponse(
	@Json(name = "categories") val categories: List<Category>,
	@Json(name = "id") val id: String,
	@Json(name = "name") val name: String,
	@Json(name = "related_products") val relatedProducts: List<Any>,
	@Json(name = "status") val status: String,
	@Json(name = "testpapers") val testpapers: List<Any>,
	@Json(name = "testpapers_paid") val testpapersPaid: List<Any>,
)
