/*
 * Holds one cart entry: a subscription id that falls back to 0 when absent from JSON, plus two
 * optional lists of subject ids.
 */
package com.bellarix.exam.api.model.subscription.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkuIdsItem(
    @Json(name = "subscription_id")
    val subscriptionId: Int = 0,
    @Json(name = "free_subject_ids")
    val freeSubjectIds: List<Int>?,
    @Json(name = "subject_ids")
    val subjectIds: List<Int>?
)
