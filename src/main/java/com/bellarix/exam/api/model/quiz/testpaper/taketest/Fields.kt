/*
 * Holds eight string form fields read from JSON, with @Json mapping wire names such as
 * Content-Type and x-amz-signature onto Kotlin property names; all are non-null, so the adapter
 * rejects any that is absent or null.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Fields(
    @Json(name = "acl")
    val acl: String,
    @Json(name = "Content-Type")
    val contentType: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "policy")
    val policy: String,
    @Json(name = "x-amz-algorithm")
    val xAmzAlgorithm: String,
    @Json(name = "x-amz-credential")
    val xAmzCredential: String,
    @Json(name = "x-amz-date")
    val xAmzDate: String,
    @Json(name = "x-amz-signature")
    val xAmzSignature: String
)
