/*
 * Describes one category entry decoded from JSON by Moshi, carrying its paid content, related
 * products, content items and child categories. The four list fields have no default and may be
 * null, while the flags default to false and the strings to an empty string when absent.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryContentTypeDetails(

    @Json(name = "content_paid")
    val contentPaid: List<ContentPaidItem>?,

    @Json(name = "is_subject")
    val isSubject: Boolean = false,

    @Json(name = "is_chapter")
    val isChapter: Boolean = false,

    @Json(name = "full_name")
    val fullName: String = "",

    @Json(name = "name")
    val name: String = "",

    @Json(name = "id")
    val id: String = "",

    @Json(name = "type")
    val type: String = "",

    @Json(name = "related_products")
    val relatedProducts: List<RelatedProductsItem>?,

    @Json(name = "content")
    val content: List<ContentItem>?,

    @Json(name = "status")
    val status: String = "",

    @Json(name = "categories")
    val categories: List<CategoryChildItem>?
)
