/*
 * Context helpers. One walks wrapper contexts to find an activity and checks that it is still
 * alive; the other asks the connectivity service whether a network is up.
 */
package com.bellarix.exam.core.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager

/**
 * False when the context is (or wraps) an activity that is finishing or destroyed, so no image
 * load is started for a screen that is going away; true for any other context.
 */
fun Context.isAvailable(): Boolean {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return !context.isFinishing && !context.isDestroyed
        }
        // Unwraps one layer at a time. The loop ends at a context that is not a wrapper, and such
        // a context counts as available.
        context = context.baseContext
    }
    return true
}

/**
 * True when the active network is connected.
 */
fun Context.isConnectedToNetwork(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val activeNetwork = cm.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}
