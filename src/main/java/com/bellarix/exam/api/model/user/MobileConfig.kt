/*
 * Holds ad settings and a message read from JSON; every property has a default, so any key may be
 * absent and then yields an empty string or false.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileConfig(
    @Json(name = "interstitial_ad_id")
    val interstitialAdId: String = "",
    @Json(name = "show_interstitial_ad")
    val showInterstitialAd: Boolean = false,
    @Json(name = "banner_ad_id")
    val bannerAdId: String = "",
    @Json(name = "show_banner_ad")
    val showBannerAd: Boolean = false,
    @Json(name = "message")
    val message: String = ""
)
