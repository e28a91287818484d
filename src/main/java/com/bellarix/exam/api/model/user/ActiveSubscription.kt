/*
 * Holds the subscription state decoded from one JSON object: a boolean flag that falls back to
 * false when its key is absent, plus three nested objects with no defaults, which must always be
 * present.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveSubscription(
    @Json(name = "has_active_test_generator_subscription")
    val hasActiveTestGeneratorSubscription: Boolean=false,
    @Json(name = "user_active_subscriptions")
    val userActiveSubscriptions: UserActiveSubscriptions,
    @Json(name = "teacher_eligible_subscription")
    val teacherEligibleSubscription: TeacherEligibleSubscription,
    @Json(name = "user_eligible_subscription")
    val userEligibleSubscription: UserEligibleSubscription
)
