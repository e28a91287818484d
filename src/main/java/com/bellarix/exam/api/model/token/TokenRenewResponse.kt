/*
 * Wrapper for a renewal response whose payload sits under data.
 */
package com.bellarix.exam.api.model.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRenewResponse(
    @Json(name = "data")
    val data: Data
)
