/*
 * Holds one institute's id, name, slug and active flag, read from the JSON keys named below.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four properties are required; none has a default.
 */
@JsonClass(generateAdapter = true)
data class Membership(
    @Json(name = "institute_id") val instituteId: Int,
    @Json(name = "institute__name") val instituteName: String,
    @Json(name = "institute__slug") val instituteSlug: String,
    @Json(name = "is_active") val isActive: Boolean
) {
    // Prints as the institute name
    override fun toString(): String = instituteName
}
