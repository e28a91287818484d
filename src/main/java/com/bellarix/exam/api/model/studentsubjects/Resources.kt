/*
 * Moshi-mapped resource with eight JSON keys and defaults for absent keys; logoMobile2 is the only
 * nullable property, while the others default to empty strings or 0.
 */
package com.bellarix.exam.api.model.studentsubjects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Resources(

	@Json(name="symbol")
	val symbol: String = "",

	@Json(name="color")
	val color: String = "",

	@Json(name="name")
	val name: String = "",

	@Json(name="data_type")
	val dataType: Int = 0,

	@Json(name="logo")
	val logo: String = "",
	@Json(name="id")
	val id: Int = 0,

	@Json(name="logo_mobile")
	val logoMobile: String = "",

	@Json(name="logo_mobile2")
	val logoMobile2: String? = ""
)
