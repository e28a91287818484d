package com.bellarix.exam.api.model.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for Course Category Details Response
 */
@JsonClass(generateAdapter = true)
data class CategoryDetails(
    @Json(name = "is_subject") val isSubject: Boolean = false,
    @Json(name = "is_chapter") val isChapter: Boolean = false,
    @Json(name = "practice") val practice: Practice,
    @Json(name = "has_previous_year_questions") val hasPreviousYearQuestions: Boolean = false,
    @Json(name = "mobile_logo") val mobileLogo: String? = "",
    @Json(name = "is_subscription_available") val isSubscriptionAvailable: Boolean = false,
    @Json(name = "has_video") val hasVideo: Boolean = false,
    @Json(name = "has_practice") val hasPractice: Boolean = false,
    @Json(name = "full_name") val fullName: String = "",
    @Json(name = "children") val children: List<ChildrenItem>?,
    @Json(name = "parent_id") val parentId: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "has_onlinetest") val hasOnlinetest: Boolean = false,
    @Json(name = "has_test_series") val hasTestSeries: Boolean = false,
    @Json(name = "show_test_series") val showTestSeries: Boolean = false,
    @Json(name = "id") val id: String = "",
    @Json(name = "category") val category: List<CategoryItem>?,
    @Json(name = "has_subscription") val hasSubscription: Boolean = false,
    @Json(name = "status") val status: String? = "",
    @Json(name = "web_logo") val webLogo: String? = "",
    @Json(name = "mobile_logo2") val mobileLogo2: String? = "",
    @Json(name = "free_onlinetest") val freeOnlineTest: String = "",
    @Json(name = "free_video_count") val freeVideoCount: String = "",
    @Json(name = "paid_onlinetest") val paidOnlineTest: String = "",
    @Json(name = "paid_previous_year_count") val paidPreviousYearCount: String = "",
    @Json(name = "paid_practice_count") val paidPracticeCount: String = ""
)
