/*
 * Holds one video listing that Moshi decodes: two flags, two names, an id and two nested lists.
 * The lists have no default, so a caller must pass them, but null is allowed and is what the
 * adapter passes when a key is absent.
 */
package com.bellarix.exam.api.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoList(@Json(name = "is_subject")
                     val isSubject: Boolean = false,

                     @Json(name = "category_full_name")
                     val categoryFullName: String = "",

                     @Json(name = "is_chapter")
                     val isChapter: Boolean = false,

                     @Json(name = "name")
                     val name: String = "",

                     @Json(name = "videos")
                     val videos: List<VideosItem>?,

                     @Json(name = "id")
                     val id: Int = 0,

                     @Json(name = "categories")
                     val categories: List<CategoriesItem>?)
