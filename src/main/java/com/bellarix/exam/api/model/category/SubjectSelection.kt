package com.bellarix.exam.api.model.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * <h1>SubjectSelection</h1>
 *
 * SubjectSelection model, read and written by [SubjectSelectionJsonAdapter]
 */
@JsonClass(generateAdapter = true)
data class SubjectSelection(
    @Json(name = "id")var id: Int,
    @Json(name = "text")var text: String,
    @Json(name = "checked")var checked: Boolean,
    @Json(name = "has_subscribed")var hasSubscribed: Boolean
)
