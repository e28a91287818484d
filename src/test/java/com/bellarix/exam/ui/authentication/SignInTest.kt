/*
 * Base class for the sign-in screen tests, adding screen helpers on top of AppTest. They type and
 * tap by view ID, wait for a text or a dialog message, and wait for the next activity a screen
 * starts. Tests chain them: launch a screen, act on it, then launch the Intent that waitNext
 * returns.
 */
package com.bellarix.exam.ui.authentication

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.credentials.playservices.PlayServicesCredentialProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import com.bellarix.exam.texts
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.ui.authentication.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** What the sign-in tests do on the screens: type, tap, read texts, dialogs and the next screen. */
abstract class SignInTest : AppTest() {

    @After
    fun defaultGoogleAccount() {
        // Resets the account the credential provider returns after each test, since Google sign-in
        // tests change it.
        PlayServicesCredentialProvider.nextAccount = "google.user@example.com"
    }

    /** Waits until the screen (e.g. a snackbar on it) shows [text]. */
    protected fun Activity.waitShows(text: String) = waitFor { text in window.decorView.texts() }

    protected fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    protected fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    protected fun waitDialog(message: Int): AlertDialog {
        val text = app.getString(message)
        // Only the most recent dialog is checked; the wait ends once its message equals the
        // resource text.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() == text } == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /** Waits for the next screen [activity] opens and checks it is [type]. */
    protected fun waitNext(activity: Activity, type: Class<*>): Intent {
        var next: Intent? = null
        // next is assigned inside waitFor, so it holds the first non-null Intent when the wait
        // ends.
        waitFor { next = nextStarted(activity); next != null }
        assertEquals(type.name, next!!.component!!.className)
        return next!!
    }

    /** LoginActivity as UserTypeActivity opens it for a user who chose [role]. */
    protected fun loginScreen(role: String = AppConstants.USER_TYPE_STUDENT, intent: Intent? = null): LoginActivity {
        AppPreferences.appUserType = role
        return launch(LoginActivity::class.java, intent).get()
    }
}
