// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics). The real SDK
// starts only with a Google project's keys and sends events to Google's servers; this one writes
// each event and its parameters to the device log (tag "FirebaseAnalytics").
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    @Suppress("DEPRECATION")
    fun logEvent(name: String, params: Bundle?) {
        // Logs any event name and parameters as given; Firebase Analytics checks names and limits
        // and drops events that break them.
        val text = params?.keySet()?.sorted()?.joinToString { "$it=${params.get(it)}" }.orEmpty()
        Log.i(TAG, "$name {$text}")
    }

    /** Event names the app logs. */
    object Event {
        const val LOGIN = "login"
        const val SIGN_UP = "sign_up"
    }

    /** Parameter names the app sets. */
    object Param {
        const val METHOD = "method"
    }

    internal companion object {
        private const val TAG = "FirebaseAnalytics"
        val instance = FirebaseAnalytics()
    }
}
