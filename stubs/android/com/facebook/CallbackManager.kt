// Stand-in for the Facebook SDK's CallbackManager (com.facebook): the activity forwards its
// onActivityResult here, and the result goes to the callback registered for that request code
// (LoginManager.registerCallback registers the sign-in callback).
package com.facebook

import android.content.Intent

interface CallbackManager {

    /** True when a callback was registered for requestCode and got the result. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

internal class CallbackManagerImpl : CallbackManager {
    private val callbacks = mutableMapOf<Int, (Int, Intent?) -> Unit>()

    fun register(requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Unit) {
        callbacks[requestCode] = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }
}
