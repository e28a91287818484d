/*
 * Holds three required fields that Moshi maps from snake_case JSON keys; none has a default, so
 * the adapter rejects any missing key.
 */
package com.bellarix.exam.api.model.contentresources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentResourcesResponse(
    @Json(name="page_content_type")
    val pageContentType: Int,
    @Json(name="page_content_type__content_type")
    val pageContentTypeContentType: String,
    @Json(name="page_content_type__content_type_logo_mobile2")
    val pageContentTypeContentTypeLogoMobile2: String
)
