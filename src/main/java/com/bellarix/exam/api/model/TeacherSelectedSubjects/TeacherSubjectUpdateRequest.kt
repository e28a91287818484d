/*
 * Pairs an id string with an action string to send together as one request.
 */
package com.bellarix.exam.api.model.TeacherSelectedSubjects

data class TeacherSubjectUpdateRequest(
    val id: String,
    val action: String
)
