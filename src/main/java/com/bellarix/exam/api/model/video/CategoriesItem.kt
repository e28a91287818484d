/*
 * Holds one category entry that Moshi decodes from video JSON. Each property has a default, 0 or
 * an empty string, which is used when its key is absent.
 */
package com.bellarix.exam.api.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesItem(@Json(name = "parent")
                          val parent: Int = 0,

                          @Json(name = "name")
                          val name: String = "",

                          @Json(name = "weight")
                          val weight: Int = 0,

                          @Json(name = "id")
                          val id: Int = 0)
