/*
 * Models the featured-content payload as five optional lists. Each list stays null when its key is
 * missing from the JSON, and three of the lists share the FeaturedItem shape.
 */
package com.bellarix.exam.api.model.featured

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturedBoxFiltered(
    @Json(name = "featured_parent")
    val featuredParent: List<FeaturedItem>?,

    @Json(name = "teacher_resource")
    val teacherResource: List<TeacherResourceItem>?,

    @Json(name = "work_from_home")
    val workFromHome: List<WorkFromHomeItem>?,

    @Json(name = "featured_teacher")
    val featuredTeacher: List<FeaturedItem>?,

    @Json(name = "featured_student")
    val featuredStudent: List<FeaturedItem>?
)
