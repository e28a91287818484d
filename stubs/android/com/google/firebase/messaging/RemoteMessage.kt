// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging): one push,
// with its data payload, optional notification part and priority. Built by whoever delivers the
// push, e.g. RemoteMessage(mapOf("title" to "Hi"), RemoteMessage.Notification(body = "Test at 5")).
package com.google.firebase.messaging

import android.net.Uri

class RemoteMessage @JvmOverloads constructor(
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null,
    val priority: Int = 0
) {

    class Notification @JvmOverloads constructor(
        val title: String? = null,
        val body: String? = null,
        val imageUrl: Uri? = null,
        val clickAction: String? = null
    )
}
