/*
 * Tests the rules behind sign-in. It checks which role a stored session counts for, when a token
 * is due for renewal, and where a new or existing account lands after login. It also checks that a
 * refused institute code does not stop email or Google login, and that a token the server refuses
 * logs the user out. Each test uses SignInTest's helpers and checks AppPreferences afterwards.
 */
package com.bellarix.exam.ui.authentication

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.credentials.playservices.PlayServicesCredentialProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.ui.authentication.login.LoginActivity
import com.bellarix.exam.ui.authentication.login.email.LoginWithEmailActivity
import com.bellarix.exam.ui.authentication.otp.OtpVerificationActivity
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardActivity
import com.bellarix.exam.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowServiceManager

/** The rules the sign-in jobs rest on: the stored session, where a login leads, a token the server refuses. */
class SignInRulesTest : SignInTest() {

    @Test
    fun sessionNeedsLoginUserAndExactRole() {
        signIn()
        assertTrue(AppPreferences.hasStudentLoginSession())
        assertFalse(AppPreferences.hasTeacherLoginSession())
        // The plain string "Student" ends the student session, so the stored role must match
        // USER_TYPE_STUDENT exactly.
        AppPreferences.appUserType = "Student"
        assertFalse(AppPreferences.hasStudentLoginSession())

        val now = System.currentTimeMillis() / 1000
        // Two days to expiry is outside the one-day renewal window; 12 hours is inside it.
        AppPreferences.expiresAt = (now + 2 * 86400).toInt()
        assertFalse(AppPreferences.shouldRenewToken())
        AppPreferences.expiresAt = (now + 12 * 3600).toInt()
        assertTrue(AppPreferences.shouldRenewToken())

        AppPreferences.instituteId = "101"
        // After reset() the user is logged out, userId is -1, the institute is empty, and with no
        // expiry the token counts as due for renewal.
        AppPreferences.reset()
        assertFalse(AppPreferences.isLoggedIn)
        assertEquals(-1, AppPreferences.userId)
        assertEquals("", AppPreferences.instituteId)
        assertTrue(AppPreferences.shouldRenewToken())
    }

    @Test
    fun newPhoneNumberGoesToProfileAndNamedTeacherToTeacherDashboard() {
        val login = loginScreen()
        // A number with no account yet: after the OTP it lands on the profile screen in
        // registration flow, with no institute.
        login.type(R.id.editText5, "9000000002")
        login.tap(R.id.btPhoneNoSignUp)
        val otp = launch(OtpVerificationActivity::class.java, waitNext(login, OtpVerificationActivity::class.java)).get()
        otp.type(R.id.edit_text_otp_code, backend.smsCode("+919000000002")!!)
        assertTrue(waitNext(otp, ProfileActivity::class.java).getBooleanExtra("isRegistrationFlow", false))
        assertTrue(AppPreferences.isLoggedIn)
        assertEquals("", AppPreferences.instituteId)

        // A teacher account with an institute goes straight to the teacher dashboard.
        loginScreen(AppConstants.USER_TYPE_TEACHER)
        val email = launch(LoginWithEmailActivity::class.java).get()
        email.type(R.id.et_signup_email, "teacher@example.com")
        email.type(R.id.et_signup_password, "teacher123")
        email.tap(R.id.btn_login_with_email)
        waitNext(email, TeacherDashboardActivity::class.java)
        assertTrue(AppPreferences.hasTeacherLoginSession())
        assertEquals("101", AppPreferences.instituteId)
    }

    @Test
    fun refusedInstituteCodeLetsEmailAndGoogleLoginGoOn() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.examportal.example/join?institute_code=NOPE99"))
        val login = loginScreen(intent = link)
        // The link's code is stored as soon as LoginActivity opens, before any login.
        assertEquals("NOPE99", AppPreferences.instituteCode)
        login.tap(R.id.btn_login_with_email)
        val email = launch(LoginWithEmailActivity::class.java, waitNext(login, LoginWithEmailActivity::class.java)).get()
        email.type(R.id.et_signup_email, "student@example.com")
        email.type(R.id.et_signup_password, "student123")
        email.tap(R.id.btn_login_with_email)
        waitNext(email, DashboardActivity::class.java)
        // Nothing else is started after the dashboard, so the refused code opens no further
        // screen.
        assertNull(nextStarted(email))

        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        PlayServicesCredentialProvider.nextAccount = "student@example.com"
        // Logged out again so the same link can run through Google sign-in.
        AppPreferences.isLoggedIn = false
        val google = loginScreen(intent = link)
        google.tap(R.id.btn_login_with_google)
        waitNext(google, DashboardActivity::class.java)
        assertNull(nextStarted(google))
    }

    @Test
    fun refusedTokenLogsOut() {
        signIn()
        AppPreferences.token = "no-longer-valid"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.examportal.example/join?institute_code=SUNRISE1"))
        val login = loginScreen(intent = link)
        val next = waitNext(login, LoginActivity::class.java)
        // The logout restarts login as a new task with the back stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertFalse(AppPreferences.isLoggedIn)
        assertEquals("", AppPreferences.token)
        // Logout also drops the token and the pending institute code.
        assertEquals("", AppPreferences.instituteCode)
    }
}
