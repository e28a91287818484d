/*
 * Tests the student dashboard against the seeded backend. It covers what the list shows, the
 * screens its rows open, test links for logged-in and logged-out users, and batch join requests.
 * It also covers cards for a missing or inactive membership, a refused session and push-token
 * refresh. Every test starts signed in as a student of institute 101. dashboard() launches the
 * screen and waits for a text in the list, and started() waits for the Intent the screen opens
 * next.
 */
package com.bellarix.exam.ui.home

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import com.bellarix.exam.R
import com.bellarix.exam.SplashScreenActivity
import com.bellarix.exam.backend.Enrollment
import com.bellarix.exam.backend.User
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.row
import com.bellarix.exam.rows
import com.bellarix.exam.tap
import com.bellarix.exam.texts
import com.bellarix.exam.ui.authentication.login.LoginActivity
import com.bellarix.exam.ui.authentication.organizationCode.InstituteCodeVerifyActivity
import com.bellarix.exam.ui.home.joinBatch.ActivityJoinBatch
import com.bellarix.exam.ui.quiz.QuizDashboardActivity
import com.bellarix.exam.ui.quiz.attempts.QuizAttemptByIDActivity
import com.bellarix.exam.ui.quiz.info.QuizInfoActivity
import com.bellarix.exam.ui.testreportcard.QuizReportCardActivity
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

/** The student dashboard and what it opens, then the enrolment and session rules it rests on. */
class DashboardTest : AppTest() {

    @Before
    fun student() {
        signIn()
        AppPreferences.instituteId = "101"
        AppPreferences.firebaseToken = "" // the push prompt was answered "Not now" earlier
    }

    private val DashboardActivity.list get() = findViewById<RecyclerView>(R.id.list)

    private fun DashboardActivity.screen() = findViewById<View>(R.id.coordinatorLayoutDashboard).texts()

    /**
     * Returns only once the list shows the given text, so callers read rows after they have
     * loaded.
     */
    private fun dashboard(intent: Intent? = null, shows: String = "Join New Batch"): DashboardActivity =
        launch(DashboardActivity::class.java, intent).get().also { d -> waitFor { shows in d.list.texts() } }

    /**
     * Like SignInTest.waitNext but without checking the class, since callers check extras or
     * launch the Intent themselves.
     */
    private fun started(activity: android.app.Activity): Intent {
        var next: Intent? = null
        waitFor { next = nextStarted(activity); next != null }
        return next!!
    }

    @Test
    fun studentDashboardFromTheStart() {
        val splash = launch(SplashScreenActivity::class.java).get()
        // For a signed-in student the splash screen opens the dashboard directly.
        val dash = dashboard(started(splash), shows = "Upcoming Tests")
        val rows = dash.list.texts()
        println("dashboard header ${dash.screen().take(2)}, rows $rows")
        assertEquals("Sunrise Academy", dash.findViewById<TextView>(R.id.tv_institute_name).text)
        assertEquals("12 Lake Road, Pune", dash.findViewById<TextView>(R.id.tv_institute_address).text)
        assertTrue(rows.containsAll(listOf("Class 10 Science", "Assigned Tests", "Videos", "Study Material", "Join New Batch",
            "Report Card", "Science Unit Test 1", "Science Quick Check", "Attempt a test with an access code")))
        assertFalse("Maths Weekly Quiz" in rows) // submitted already: not upcoming

        // Finds the row holding the text, then clicks the nearest clickable view around that text.
        dash.list.row("Assigned Tests").tap("Assigned Tests")
        val tests = started(dash)
        assertEquals(QuizDashboardActivity::class.java.name, tests.component!!.className)
        // The tests screen gets the tapped row's batch, 11.
        assertEquals(11, tests.getIntExtra("batchId", 0))
        dash.list.rows().last { "Report Card" in it.texts() }.tap("Report Card")
        assertEquals(QuizReportCardActivity::class.java.name, started(dash).component!!.className)
    }

    @Test
    fun accessCodeOpensQuizInfo_andViewAttemptsOpensAttempts() {
        val dash = dashboard(shows = "Attempt a test with an access code")
        val card = dash.list.row("Attempt a test with an access code")
        // An unknown code shows an error on the screen and starts nothing.
        card.findViewById<EditText>(R.id.et_access_code).setText("000000")
        card.tap("Continue")
        waitFor { "Invalid access code." in dash.screen() }
        assertNull(nextStarted(dash))

        // Code 734215 maps to paper 501, the same pair the test paper API test uses.
        card.findViewById<EditText>(R.id.et_access_code).setText("734215")
        card.tap("Continue")
        val info = started(dash)
        println("code 734215 -> ${info.component!!.shortClassName} testPaperId=${info.getIntExtra("testPaperId", 0)}")
        assertEquals(QuizInfoActivity::class.java.name, info.component!!.className)
        assertEquals(501, info.getIntExtra("testPaperId", 0))
        // The code itself travels on as accessToken for the info screen.
        assertEquals("734215", info.getStringExtra("accessToken"))
        val infoScreen = launch(QuizInfoActivity::class.java, info).get()
        // Launching the Intent shows it carries enough to load the paper's title.
        waitFor { "Science Unit Test 1" in infoScreen.findViewById<View>(android.R.id.content).texts() }

        dash.list.row("Attempt a test with an access code").tap("View Attempts")
        val attempts = started(dash)
        assertEquals(QuizAttemptByIDActivity::class.java.name, attempts.component!!.className)
        val attemptsScreen = launch(QuizAttemptByIDActivity::class.java, attempts).get()
        waitFor { "Maths Weekly Quiz" in attemptsScreen.findViewById<View>(android.R.id.content).texts() }
    }

    /**
     * BROWSABLE is added so resolveActivity matches the link as a browser tap would.
     */
    private val testLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.examportal.example/test?access_code=734215&institute_id=101"))
        .addCategory(Intent.CATEGORY_BROWSABLE)

    @Test
    fun testLinkOpensQuizInfoWhenLoggedIn() {
        // This link resolves to DashboardActivity, not to login.
        val handler = app.packageManager.resolveActivity(testLink, 0)!!.activityInfo
        assertEquals(DashboardActivity::class.java.name, handler.name)
        val dash = launch(DashboardActivity::class.java, Intent(testLink).setClassName(app, handler.name)).get()
        val info = started(dash)
        println("${testLink.data} -> ${info.component!!.shortClassName} testPaperId=${info.getIntExtra("testPaperId", 0)}")
        assertEquals(QuizInfoActivity::class.java.name, info.component!!.className)
        assertEquals(501, info.getIntExtra("testPaperId", 0))
    }

    @Test
    fun testLinkWhenLoggedOutGoesThroughLogin() {
        // reset() logs the user out before the link arrives.
        AppPreferences.reset()
        val dash = launch(DashboardActivity::class.java, Intent(testLink).setClass(app, DashboardActivity::class.java)).get()
        val login = started(dash)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The dashboard hands the link's code and institute to login as extras, presets the
        // student role and finishes itself.
        assertEquals("734215", login.getStringExtra("accessCode"))
        assertEquals("101", login.getStringExtra("instituteId"))
        assertTrue(dash.isFinishing)
        assertEquals(AppConstants.USER_TYPE_STUDENT, AppPreferences.appUserType)

        // After the login, which stored no institute, the dashboard gets the link's values as extras.
        signIn()
        // putExtras(login) copies accessCode and instituteId from the redirect Intent.
        val after = dashboard(Intent(app, DashboardActivity::class.java).putExtras(login), shows = "Attempt a test with an access code")
        val info = started(after)
        println("logged out -> ${login.component!!.shortClassName} -> dashboard -> ${info.component!!.shortClassName}")
        assertEquals(501, info.getIntExtra("testPaperId", 0))

        // The access-code card asks for no test while no institute is stored.
        val card = after.list.row("Attempt a test with an access code")
        card.findViewById<EditText>(R.id.et_access_code).setText("734215")
        card.tap("Continue")
        // With no screen to wait for, the test only waits until the list is shown before checking
        // that nothing was started.
        waitFor { after.list.isShown }
        assertNull(nextStarted(after))
    }

    @Test
    fun batchCodeFilesAJoinRequest_pendingUntilApproved() {
        val dash = dashboard()
        dash.list.row("Join New Batch").tap("Join New Batch")
        val join = launch(ActivityJoinBatch::class.java, started(dash)).get()
        join.findViewById<EditText>(R.id.batch_code).setText("MAT10B")
        // Submitting the code finishes the join screen and starts the dashboard again.
        join.findViewById<View>(R.id.btn_submit_code).performClick()
        val back = started(join)
        assertTrue(join.isFinishing)
        val pending = "Your batch permission for \"Class 10 Maths\" is pending with your teacher. Ask your teacher to approve your request."
        val after = dashboard(back, shows = pending)
        println("batch code MAT10B -> ${back.component!!.shortClassName} shows: $pending")

        // Approves the pending enrollment in batch 12 directly in the backend.
        backend.enrollments.replaceAll { if (it.batch == 12) Enrollment(it.id, it.user, it.batch, approved = true) else it }
        after.list.row(pending).tap("Refresh")
        // Refresh reloads the list: the pending card goes and the approved batch adds a second
        // Videos row.
        waitFor { pending !in after.list.texts() }
        assertEquals(2, after.list.texts().count { it == "Videos" })
    }

    @Test
    fun enrolCardForAStudentWithoutInstitute() {
        // No institute stored: the card without asking the server, and it leads to the institute code screen.
        AppPreferences.instituteId = ""
        // With no institute stored, the header falls back to the app's own name.
        val none = dashboard(shows = "Enroll Now")
        assertEquals("Quizora Mobile App", none.findViewById<TextView>(R.id.tv_institute_name).text)
        none.list.row("Enroll Now").tap("Enroll Now")
        assertEquals(InstituteCodeVerifyActivity::class.java.name, started(none).component!!.className)

        // A stored institute the server does not know: its message is the enroll card, and the snackbar says why.
        AppPreferences.instituteId = "999"
        val unknown = dashboard(shows = "Enroll Now")
        waitFor { "Institute does not exist." in unknown.screen() }

        // A new account that is no member of the stored institute.
        backend.users += User(id = 90, email = "new.student@example.com", password = "new123")
        signIn("new.student@example.com", "new123")
        AppPreferences.instituteId = "101"
        // A user in no batch of institute 101 also gets the enroll card.
        assertTrue("Enroll Now" in dashboard(shows = "Enroll Now").list.texts())
    }

    @Test
    fun inactiveMembershipCard_switchInstitute() {
        AppPreferences.instituteId = "102"
        val message = "You don't appear to have an active membership with Orbit Classes."
        val dash = dashboard(shows = message)
        dash.list.row(message).tap("Switch Institute")
        // Switch Institute opens a list dialog of the user's institutes; picking one opens a
        // confirmation dialog whose positive button switches.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val institutes = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("Sunrise Academy", "Orbit Classes"), (0 until institutes.listView.adapter.count).map { institutes.listView.adapter.getItem(it).toString() })
        org.robolectric.Shadows.shadowOf(institutes).clickOnItem(0)
        // The confirmation is a new dialog instance, so a change in the latest dialog marks its
        // arrival.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != institutes }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The switch reloads the list with the chosen institute's batches.
        waitFor { message !in dash.list.texts() && "Class 10 Science" in dash.list.texts() }
        println("inactive Orbit Classes -> switched to ${dash.findViewById<TextView>(R.id.tv_institute_name).text}")
        assertEquals("101", AppPreferences.instituteId)
        assertEquals("sunrise-academy", AppPreferences.instituteSlug)
    }

    @Test
    fun invalidSessionOnTheDashboardSignsOut() {
        // With an unknown token the dashboard's first call is refused, which signs out and opens
        // login.
        AppPreferences.token = "no-such-token"
        val dash = launch(DashboardActivity::class.java).get()
        val login = started(dash)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertFalse(AppPreferences.isLoggedIn)
    }

    @Test
    fun pushTokenIsSentAgainAfter30Days() {
        // One day in milliseconds, the unit tokenTimestamp is stored in.
        val day = 24 * 3600 * 1000L
        AppPreferences.firebaseToken = "fcm-old"
        // At 29 days, under the 30-day limit, the dashboard sends no token to the backend.
        AppPreferences.tokenTimestamp = System.currentTimeMillis() - 29 * day
        dashboard()
        assertNull(backend.fcmToken("student@example.com"))

        // At 31 days, past the limit, the dashboard fetches the current push token, stores it with
        // a new timestamp and sends it.
        AppPreferences.tokenTimestamp = System.currentTimeMillis() - 31 * day
        dashboard()
        val token = FirebaseMessaging.getInstance().token.result
        waitFor { AppPreferences.firebaseToken == token }
        assertEquals(token, backend.fcmToken("student@example.com"))
        // The new timestamp is fresh, so isDateExpired with 30 days is false.
        assertFalse(com.bellarix.exam.core.Util.isDateExpired(AppPreferences.tokenTimestamp, 30))
    }
}
