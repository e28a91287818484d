/*
 * Holds one dashboard content block read from JSON; all eight fields are required and none may be
 * null.
 */
package com.bellarix.exam.api.model.home.teacherDashboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses BlockJsonAdapter for this class, so its JSON keys must match the keys listed there.
 */
@JsonClass(generateAdapter = true)
data class Block(
    @param:Json(name = "content")
    val content: String,
    @param:Json(name = "hide_in_mobile")
    val hideInMobile: Boolean,
    @param:Json(name = "id")
    val id: Int,
    @param:Json(name = "is_title")
    val isTitle: Boolean,
    @param:Json(name = "position")
    val position: Int,
    @param:Json(name = "position_name")
    val positionName: String,
    @param:Json(name = "title")
    val title: String,
    @param:Json(name = "weight")
    val weight: Int
)
