/*
 * Drives the account and settings screens end to end under Robolectric. Each test signs in,
 * launches a screen, types into and clicks its real views, then takes the Intent that screen
 * started and launches the next activity itself. Outcomes are checked in three places: the
 * screen's text, AppPreferences and the backend's user records. Views without a handy id are found
 * by walking the window's view tree for an exact text. Dialogs are read through Robolectric's
 * latest-dialog shadows, so each read must come after the dialog it expects has opened.
 */
package com.bellarix.exam.ui.settings

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import com.bellarix.exam.R
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.auth.email.signup.EmailSignupRequest
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.ui.authentication.login.LoginActivity
import com.bellarix.exam.ui.authentication.organizationCode.InstituteCodeVerifyActivity
import com.bellarix.exam.ui.authentication.password.ChangePasswordActivity
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.user.UserTypeActivity
import com.bellarix.exam.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Institute code, profile, password, settings and token renewal, against the backend stand-in. */
@Config(qualifiers = "w411dp-h1600dp")
class AccountJobsTest : AppTest() {
    /**
     * Flattens a view tree depth first, each parent before its children and the children in index
     * order; a view that is not a ViewGroup gives just itself. A LinearLayout holding a TextView
     * and a FrameLayout with one Button gives [LinearLayout, TextView, FrameLayout, Button].
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
    /**
     * Matches the whole text exactly, spaces included, so "  Edit  " and "App Version :  1.0" must
     * keep their padding; first throws when nothing matches, so a bare call works as an assertion.
     */
    private fun View.text(text: String): TextView = all().filterIsInstance<TextView>().first { it.text.toString() == text }
    /**
     * Climbs to the ancestor that sits directly in a RecyclerView, the list item, so a click
     * reaches the row's own listener rather than its label; for a view outside any RecyclerView
     * the climb ends in a failed cast.
     */
    private fun View.row(): View = if (parent is androidx.recyclerview.widget.RecyclerView) this else (parent as View).row()
    /**
     * Reads the Material snackbar's message view; with several in the tree the last in traversal
     * order wins, and null means no snackbar is attached yet, which the waitFor conditions test
     * for.
     */
    private fun snackbar(a: Activity) = a.window.decorView.all().filter { it.id == com.google.android.material.R.id.snackbar_text }.lastOrNull()?.let { (it as TextView).text.toString() }
    /**
     * Calls nextStarted inside waitFor until it gives an intent, so a screen that navigates only
     * after a network answer is still caught; the !! rests on that loop having seen a non-null
     * intent.
     */
    private fun next(a: Activity): Intent { var i: Intent? = null; waitFor { i = nextStarted(a); i != null }; return i!! }
    private fun yes() = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    /** Settings as the dashboard's profile menu opens it. */
    private fun settings(): SettingsActivity = launch(SettingsActivity::class.java).get()

    private fun newAccount(email: String, password: String) {
        app.retrofit.create(ApiService::class.java)
            .signupWithEmail(EmailSignupRequest(email = email, password = password, confirmPassword = password, realm = "examin8")).blockingFirst()
        signIn(email, password)
    }

    @Test
    fun instituteCodeVerifiedOpensDashboard() {
        signIn()
        val screen = launch(InstituteCodeVerifyActivity::class.java, Intent(app, InstituteCodeVerifyActivity::class.java).putExtra("isSwitchUserFlow", true)).get()
        val code = screen.findViewById<EditText>(R.id.institute_code)
        code.setText("NOPE99")
        screen.findViewById<View>(R.id.btn_submit_code).performClick()
        // The invalid code is refused by a server answer that shows up later as a snackbar, so the
        // message is awaited before it is compared.
        waitFor { snackbar(screen) != null }
        assertEquals("Invalid institute code.", snackbar(screen))

        code.setText("ORBIT22")
        screen.findViewById<View>(R.id.btn_submit_code).performClick()
        val dashboard = launch(DashboardActivity::class.java, next(screen)).get()
        assertEquals("102", AppPreferences.instituteId)
        assertEquals("orbit-classes", AppPreferences.instituteSlug)
        // The dashboard fills in the institute name asynchronously, so the check waits for the
        // text instead of reading it once.
        waitFor { dashboard.findViewById<TextView>(R.id.tv_institute_name).text == "Orbit Classes" }
        println("NOPE99 -> 'Invalid institute code.'; ORBIT22 -> id ${AppPreferences.instituteId}, slug ${AppPreferences.instituteSlug}, DashboardActivity")
    }

    @Test
    fun editProfileFromSettings() {
        signIn()
        val settings = settings()
        settings.window.decorView.text("  Edit  ").performClick()
        val screen = launch(ProfileActivity::class.java, next(settings)).get()
        screen.findViewById<EditText>(R.id.profileFirstName).setText("Meera")
        screen.findViewById<EditText>(R.id.profileLastName).setText("Iyer")
        screen.findViewById<View>(R.id.profile_submit).performClick()
        // Read straight after the click with no wait, so the empty-field check must show its
        // AlertDialog synchronously; at this point the user type is still unset.
        assertEquals("Please fill all fields", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        screen.findViewById<Spinner>(R.id.et_signup_user_types).setSelection(1)
        screen.findViewById<View>(R.id.profile_submit).performClick()
        assertEquals(DashboardActivity::class.java.name, next(screen).component!!.className)
        val user = backend.users.first { it.email == "student@example.com" }
        assertEquals(listOf("Meera", "Iyer", "student"), listOf(user.firstName, user.lastName, user.userType))
        assertEquals("Meera Iyer", AppPreferences.fullName())
        println("Meera/Iyer/student -> server ${user.firstName} ${user.lastName} (${user.userType}), stored ${AppPreferences.fullName()}")
    }

    @Test
    fun changePasswordFromSettings() {
        newAccount("pw.user@example.com", "first123")
        val settings = settings()
        settings.window.decorView.text("Change password").performClick()
        val screen = launch(ChangePasswordActivity::class.java, next(settings)).get()
        // Writes the same new password into both the new and the confirm field, so the two tries
        // below differ only in the old password.
        val fill = { old: String, new: String ->
            screen.findViewById<EditText>(R.id.et_old_password).setText(old)
            screen.findViewById<EditText>(R.id.et_new_password).setText(new)
            screen.findViewById<EditText>(R.id.et_confirm_password).setText(new)
            screen.findViewById<View>(R.id.btn_change_password).performClick()
        }
        fill("wrong000", "second456")
        waitFor { snackbar(screen) != null }
        assertEquals("Old password is incorrect.", snackbar(screen))

        fill("first123", "second456")
        waitFor { screen.isFinishing }
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast())
        signIn("pw.user@example.com", "second456")
        println("wrong old -> 'Old password is incorrect.'; first123 -> second456: '${ShadowToast.getTextOfLatestToast()}', login with second456 works")
    }

    @Test
    fun settingsRowsNotificationLinksAndLogout() {
        signIn()
        AppPreferences.instituteName = "Sunrise Academy"
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val settings = settings()
        val root = settings.window.decorView
        root.text("student@example.com")
        root.text("Sunrise Academy")
        root.text("App Version :  1.0")

        // single() demands exactly one SwitchCompat in the tree; the first click turns
        // notifications on, and the wait ends once a Firebase token is stored.
        root.all().filterIsInstance<SwitchCompat>().single().performClick()
        waitFor { AppPreferences.firebaseToken != null }
        val token = backend.fcmToken("student@example.com")
        assertEquals(AppPreferences.firebaseToken, backend.fcmToken("student@example.com"))
        // Turning the switch off stores an empty string, not null, and removes the token on the
        // server, so the wait and the server check look for different values.
        root.all().filterIsInstance<SwitchCompat>().single().performClick()
        waitFor { AppPreferences.firebaseToken == "" }
        assertNull(backend.fcmToken("student@example.com"))

        // row() lands the click on the list item, whose listener opens the link; for About Us only
        // the VIEW action is checked, for Contact Us the exact URL.
        root.text("About Us").row().performClick()
        assertEquals(Intent.ACTION_VIEW, next(settings).action)
        root.text("Contact Us").row().performClick()
        assertEquals("https://learnhub.example/contactus/", next(settings).dataString)

        root.all().filterIsInstance<Button>().first { it.text == "Logout" }.performClick()
        yes()
        val login = next(settings)
        assertEquals(UserTypeActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("isLoginFlow", false))
        assertFalse(AppPreferences.hasStudentLoginSession())
        println("switch on -> token $token on the server, off -> cleared; links open ACTION_VIEW; logout -> UserTypeActivity, session cleared")
    }

    @Test
    fun teacherLogsOutFromSettings() {
        signIn("teacher@example.com", "teacher123", AppConstants.USER_TYPE_TEACHER)
        val settings = settings()
        settings.window.decorView.all().filterIsInstance<Button>().first { it.text == "Logout" }.performClick()
        yes()
        assertEquals(UserTypeActivity::class.java.name, next(settings).component!!.className)
        assertFalse(AppPreferences.hasTeacherLoginSession())
    }

    @Test
    fun switchInstitute() {
        signIn()
        // The stored institute is 101 before the switch, so reading 102 afterwards shows the
        // switch changed it.
        AppPreferences.instituteId = "101"
        val settings = settings()
        settings.window.decorView.text("Switch Institute").performClick()
        var spinner: Spinner? = null
        // The spinner exists only once the membership list has loaded; it is assigned inside the
        // condition so the lookup and the check are one step.
        waitFor { spinner = settings.window.decorView.all().filterIsInstance<Spinner>().firstOrNull(); spinner != null }
        assertEquals(listOf("Select Institute", "Sunrise Academy", "Orbit Classes"), (0 until spinner!!.count).map { spinner!!.getItemAtPosition(it).toString() })
        spinner!!.setSelection(2)
        // Picking an entry opens a confirmation AlertDialog asynchronously, and yes() must not run
        // before it shows.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        yes()
        val dashboard = launch(DashboardActivity::class.java, next(settings)).get()
        assertEquals("102", AppPreferences.instituteId)
        waitFor { dashboard.findViewById<TextView>(R.id.tv_institute_name).text == "Orbit Classes" }
        println("memberships ${(0 until spinner!!.count).map { spinner!!.getItemAtPosition(it) }}; Orbit Classes -> institute ${AppPreferences.instituteId}")
    }

    @Test
    fun deleteAccountAfterTypingDelete() {
        newAccount("leaving@example.com", "leave123")
        val settings = settings()
        settings.window.decorView.all().first { it.id == R.id.button_delete }.performClick()
        // The delete prompt is a plain Dialog, not an AlertDialog, so it is read through
        // ShadowDialog and its own view ids.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_message).text.startsWith("Deleting your account removes"))
        val delete = dialog.findViewById<Button>(R.id.btn_delete)
        // A word other than "delete" leaves the delete button disabled; only this case is
        // asserted, and typing "delete" is followed straight by the click.
        dialog.findViewById<EditText>(R.id.edit_text).setText("remove")
        assertFalse(delete.isEnabled)
        dialog.findViewById<EditText>(R.id.edit_text).setText("delete")
        delete.performClick()
        assertEquals(UserTypeActivity::class.java.name, next(settings).component!!.className)
        assertNull(backend.users.find { it.email == "leaving@example.com" })
        println("'delete' typed -> account removed on the server, UserTypeActivity")
    }

    @Test
    fun nearExpiryTokenIsRenewedBeforeTheRequest() {
        signIn()
        val old = AppPreferences.token
        // expiresAt is in epoch seconds; now plus 3600 leaves one hour, well inside the
        // under-a-day window that sessionRules pins, so the next authenticated request must renew
        // the token first.
        AppPreferences.expiresAt = (System.currentTimeMillis() / 1000).toInt() + 3600
        val settings = settings()
        settings.window.decorView.text("Switch Institute").performClick()
        waitFor { settings.window.decorView.all().any { it is Spinner } }
        assertNotEquals(old, AppPreferences.token)
        assertFalse(AppPreferences.shouldRenewToken())
        println("token expiring in 1 h -> renewed (expires_at ${AppPreferences.expiresAt}), membership request succeeded")
    }

    @Test
    fun refusedTokenLogsOutThroughErrorHandler() {
        signIn()
        val settings = settings()
        AppPreferences.token = "not-a-token" // the server answers 403 "Invalid token."
        settings.window.decorView.text("Switch Institute").performClick()
        assertEquals(LoginActivity::class.java.name, next(settings).component!!.className)
        assertFalse(AppPreferences.isLoggedIn)
        assertEquals("", AppPreferences.token)
    }

    @Test
    fun sessionRules() {
        signIn()
        assertTrue(AppPreferences.hasStudentLoginSession())
        assertFalse(AppPreferences.hasTeacherLoginSession())
        AppPreferences.appUserType = "teacher"
        assertTrue(AppPreferences.hasTeacherLoginSession())
        val now = (System.currentTimeMillis() / 1000).toInt()
        // Two days (172800 s) left gives no renewal, while one day less a minute (86340 s) does,
        // so the cut-off lies between those two amounts.
        AppPreferences.expiresAt = now + 2 * 86400
        assertFalse(AppPreferences.shouldRenewToken())
        AppPreferences.expiresAt = now + 86400 - 60
        assertTrue(AppPreferences.shouldRenewToken())
        // After reset() there is no teacher session, renewal is asked for, and instituteId is an
        // empty string, not null.
        AppPreferences.reset()
        assertFalse(AppPreferences.hasTeacherLoginSession())
        assertTrue(AppPreferences.shouldRenewToken())
        assertEquals("", AppPreferences.instituteId)
    }
}
