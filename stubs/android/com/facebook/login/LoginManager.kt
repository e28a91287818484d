// Stand-in for the Facebook SDK's LoginManager (com.facebook.login). The real SDK needs an app id
// and client token (keys we can't make up) and Facebook's servers; this one stands in for the
// sign-in service: logInWithReadPermissions starts FacebookLoginActivity for result
// (REQUEST_CODE); the activity signs in the account named by LoginManager.nextAccount. The result
// reaches the callback given to registerCallback when the activity forwards onActivityResult to
// the CallbackManager.
//
// Token scheme: the access token of account A is "fb-A" (default account facebook.user@example.com,
// so the token is "fb-facebook.user@example.com"). The backend stand-in accepts a token of that form
// at /v1/auth/social/mobile/ as the Facebook account A. With nextAccount = null the sign-in is
// cancelled (onCancel).
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {

    /** The stand-in grants whatever is asked, so permissions are not looked at. */
    @Suppress("UNUSED_PARAMETER")
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        val intent = Intent(activity, FacebookLoginActivity::class.java)
            .putExtra(FacebookLoginActivity.EXTRA_ACCOUNT, nextAccount)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        val manager = callbackManager as? CallbackManagerImpl
            ?: throw FacebookException("Unexpected CallbackManager: make it with CallbackManager.Factory.create()")
        manager.register(REQUEST_CODE) { resultCode, data ->
            val token = data?.getStringExtra(FacebookLoginActivity.EXTRA_TOKEN)
            when {
                callback == null -> Unit
                // A result that is not RESULT_OK with a token becomes onCancel. This callback
                // never gets onError, which the Facebook SDK calls when a sign-in fails.
                resultCode == Activity.RESULT_OK && token != null -> callback.onSuccess(LoginResult(AccessToken(token)))
                else -> callback.onCancel()
            }
        }
    }

    companion object {
        /** Request code of the sign-in activity. */
        const val REQUEST_CODE = 0xFB00

        /** Account the next sign-in signs in (a test may set it); null cancels the sign-in. */
        @JvmStatic
        var nextAccount: String? = "facebook.user@example.com"

        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
