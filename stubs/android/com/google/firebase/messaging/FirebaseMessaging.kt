// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase.messaging). The
// real SDK gets its registration token from Google's servers with a Google project's keys; this one
// makes the token itself: "fcm-" followed by a random UUID, made once per process and kept in a
// static, so every call gives the same token. Pushes are delivered by calling
// FirebaseMessagingService.onMessageReceived with a RemoteMessage (see RemoteMessage).
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    val token: Task<String>
        get() = Tasks.forResult(installToken)

    companion object {
        // A new token on every process start, whereas an FCM token lasts across restarts until it
        // is deleted or rotated.
        private val installToken = "fcm-" + UUID.randomUUID()
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
