/*
 * Carries the one required string found under the JSON key result.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSubjectSelectionResponse(@Json(name = "result") val result: String)
