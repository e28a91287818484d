/*
 * Holds three strings read from web_buy_url, web_my_subscription and teaser, each taking its
 * constructor default when its key is absent.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeacherEligibleSubscription(@Json(name = "web_buy_url") val webBuyUrl: String = "",
    @Json(name = "web_my_subscription") val webMySubscription: String = "",
    @Json(name = "teaser") val teaser: String = "")
