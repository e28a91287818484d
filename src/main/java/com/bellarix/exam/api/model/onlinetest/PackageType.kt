/*
 * Holds one package entry decoded from JSON, binding snake_case keys to camelCase properties.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys take the empty-string or zero defaults rather than failing decoding.
 */
@JsonClass(generateAdapter = true)
data class PackageType(
	@Json(name="action_url")
	val actionUrl: String = "",
	@Json(name="cat_id")
	val catId: Int = 0,
	@Json(name="name")
	val name: String = "",
	@Json(name="id")
	val id: Int = 0,
	@Json(name="type")
	val type: String = ""
)
