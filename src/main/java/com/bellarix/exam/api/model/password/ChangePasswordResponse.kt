/*
 * Wraps the nested Data object sent under the JSON key data.
 */
package com.bellarix.exam.api.model.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordResponse(
    @Json(name = "data")
    val data: Data
)
