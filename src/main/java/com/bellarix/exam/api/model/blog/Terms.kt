/*
 * Holds a post's category and tag lists, either of which may be null.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Terms(
    @Json(name = "category")
val category: List<CategoryItem>?,

    @Json(name = "post_tag")
val postTag: List<PostTagItem>?
)
