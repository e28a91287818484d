/*
 * Holds the numeric id and the slug returned for a verified institute code, both non-null.
 */
package com.bellarix.exam.api.model.organizationCode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyInstituteCodeResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "slug")
    val slug: String
)
