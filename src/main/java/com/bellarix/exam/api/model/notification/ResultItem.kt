package com.bellarix.exam.api.model.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single notification entry of a [Notifications] result.
 */
@JsonClass(generateAdapter = true)
data class ResultItem(

    @Json(name = "actor_content_type")
    val actorContentType: Int = 0,

    @Json(name = "level")
    val level: String = "",

    @Json(name = "unread")
    val unread: Boolean = false,

    @Json(name = "emailed")
    val emailed: Boolean = false,

    @Json(name = "verb")
    val verb: String = "",

    @Json(name = "target_object_id")
    val targetObjectId: Int? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "timesince")
    val timesince: String = "",

    @Json(name = "actor_object_id")
    val actorObjectId: String = "",

    @Json(name = "actor")
    val actor: Actor,

    @Json(name = "deleted")
    val deleted: Boolean = false,

    @Json(name = "public")
    val `public`: Boolean = false,

    @Json(name = "action_object_content_type")
    val actionObjectContentType: String? = null,

    @Json(name = "recipient")
    val recipient: Int = 0,

    @Json(name = "target_content_type")
    val targetContentType: String? = null,

    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "slug")
    val slug: Int = 0,

    @Json(name = "action_object")
    val actionObject: String? = null,

    @Json(name = "action_object_object_id")
    val actionObjectObjectId: String? = null,

    @Json(name = "timestamp")
    val timestamp: String = ""
)
