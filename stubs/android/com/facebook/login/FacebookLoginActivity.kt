// Part of the stand-in for the Facebook SDK's sign-in (com.facebook.login): the sign-in screen,
// showing nothing; it signs in the account it is started with and finishes with the access token
// "fb-<account>" (RESULT_OK), or RESULT_CANCELED when there is no account. See LoginManager.
// Manifest: <activity android:name="com.facebook.login.FacebookLoginActivity" android:exported="false" />
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class FacebookLoginActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = intent.getStringExtra(EXTRA_ACCOUNT)
        if (account.isNullOrBlank()) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_TOKEN, "fb-$account"))
        }
        finish()
    }

    internal companion object {
        const val EXTRA_ACCOUNT = "com.facebook.login.ACCOUNT"
        const val EXTRA_TOKEN = "com.facebook.login.TOKEN"
    }
}
