/*
 * Holds one related product read from JSON. Each property maps to a snake_case key through @Json,
 * and every property has a default, so a missing key becomes an empty string, zero, false or, for
 * packageType, null.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi serializes this type through RelatedProductsItemJsonAdapter
 * instead of by reflection, so both must keep the same properties.
 */
@JsonClass(generateAdapter = true)
data class RelatedProductsItem(
    @Json(name = "description")
    val description: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "package_type")
    val packageType: String? = null,
    @Json(name = "discounted_price")
    val discountedPrice: Int = 0,
    @Json(name = "mobile_image_url")
    val mobileImageUrl: String = "",
    @Json(name = "meta_description")
    val metaDescription: String = "",
    @Json(name = "content_type")
    val contentType: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "purchased_count")
    val purchasedCount: Int = 0,
    @Json(name = "download_url")
    val downloadUrl: String = "",
    @Json(name = "web_image_url")
    val webImageUrl: String = "",
    @Json(name = "price_diff")
    val priceDiff: Int = 0,
    @Json(name = "user_paid")
    val userPaid: Boolean = false,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "is_paid")
    val isPaid: Boolean = false,
    @Json(name = "discount_percent")
    val discountPercent: Int = 0
)
