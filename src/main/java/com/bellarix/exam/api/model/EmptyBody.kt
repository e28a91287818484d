/*
 * Request body with a single integer id that defaults to 0.
 */
package com.bellarix.exam.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmptyBody(@Json(name = "id") val id: Int = 0)
