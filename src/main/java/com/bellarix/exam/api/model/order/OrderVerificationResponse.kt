/*
 * Response with one required, non-null status string read from JSON.
 */
package com.bellarix.exam.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderVerificationResponse(

	@Json(name = "status")
	val status: String
)
