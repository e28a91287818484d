/*
 * Walks each sign-in job through its screens: choosing a role, phone signup with its validation
 * messages, OTP verification and resend, and email login and signup. It also covers Google and
 * Facebook sign-in, test links that survive login, and institute or batch codes taken from a Play
 * Store install referrer or a join link. Each test launches a screen, types and taps, then follows
 * the Intent that screen started into the next screen with waitNext. Results are read from
 * AppPreferences and from the SMS codes and enrollments the backend records.
 */
package com.bellarix.exam.ui.authentication

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.credentials.playservices.PlayServicesCredentialProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.SplashScreenActivity
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.texts
import com.bellarix.exam.ui.authentication.login.LoginActivity
import com.bellarix.exam.ui.authentication.login.email.LoginWithEmailActivity
import com.bellarix.exam.ui.authentication.organizationCode.InstituteCodeVerifyActivity
import com.bellarix.exam.ui.authentication.otp.OtpVerificationActivity
import com.bellarix.exam.ui.authentication.signup.SignupWithEmailActivity
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.user.UserTypeActivity
import com.bellarix.exam.ui.profile.ProfileActivity
import com.bellarix.exam.ui.quiz.info.QuizInfoActivity
import com.facebook.login.FacebookLoginActivity
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/** Choosing a role and signing in or up, as a user does it, against the backend stand-in. */
class SignInJobsTest : SignInTest() {

    @Test
    fun chooseRole() {
        // The splash screen starts UserTypeActivity; launching the Intent it started continues the
        // same flow.
        val splash = launch(SplashScreenActivity::class.java).get()
        val userType = launch(UserTypeActivity::class.java, waitNext(splash, UserTypeActivity::class.java)).get()
        // The continue button stays disabled until a role is picked.
        assertFalse(userType.findViewById<View>(R.id.btn_user_type_selection).isEnabled)
        userType.tap(R.id.student)
        userType.tap(R.id.btn_user_type_selection)
        waitNext(userType, LoginActivity::class.java)
        assertEquals(AppConstants.USER_TYPE_STUDENT, AppPreferences.appUserType)

        // Switch flow (settings): a teacher without an institute switches to student.
        signIn("teacher@example.com", "teacher123", AppConstants.USER_TYPE_TEACHER)
        // Opened again for a signed-in teacher, the screen preselects the stored role.
        val switch = launch(UserTypeActivity::class.java).get()
        assertTrue(switch.findViewById<RadioButton>(R.id.teacher).isChecked)
        switch.tap(R.id.student)
        switch.tap(R.id.btn_user_type_selection)
        // Switching to student asks for confirmation first; accepting leads to the institute code
        // screen, flagged as the switch flow.
        waitDialog(R.string.student_dashboard_confirmation).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitNext(switch, InstituteCodeVerifyActivity::class.java).getBooleanExtra("isSwitchUserFlow", false))
    }

    @Test
    fun phoneSignup() {
        // The first three attempts hit the on-device checks in order: empty number, too-short
        // number, then no network.
        val login = loginScreen()
        login.tap(R.id.btPhoneNoSignUp)
        login.waitShows(app.getString(R.string.empty_phone_number))
        login.type(R.id.editText5, "98765")
        login.tap(R.id.btPhoneNoSignUp)
        login.waitShows(app.getString(R.string.default_phone_error))

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetworkInfo
        // With no active network the app reports no internet itself. The saved network info is
        // restored right after, so later requests reach the backend again.
        shadowOf(cm).setActiveNetworkInfo(null)
        login.type(R.id.editText5, "9876543210")
        login.tap(R.id.btPhoneNoSignUp)
        login.waitShows(app.getString(R.string.no_internet))
        shadowOf(cm).setActiveNetworkInfo(network)

        // The teacher's number is for email login only: the server says so.
        login.type(R.id.editText5, "9812345678")
        login.tap(R.id.btPhoneNoSignUp)
        waitDialog(R.string.alternate_login_message)

        login.type(R.id.editText5, "9876543210")
        login.tap(R.id.btPhoneNoSignUp)
        waitNext(login, OtpVerificationActivity::class.java)
        // The ten typed digits are stored with the +91 prefix.
        assertEquals("+919876543210", AppPreferences.phoneNumber)
        // The backend recorded a six-digit code for that number.
        assertEquals(6, backend.smsCode("+919876543210")!!.length)
    }

    @Test
    fun verifyOtpAndResend() {
        val phone = "+919876543210"
        val login = loginScreen()
        login.type(R.id.editText5, "9876543210")
        login.tap(R.id.btPhoneNoSignUp)
        val otp = launch(OtpVerificationActivity::class.java, waitNext(login, OtpVerificationActivity::class.java)).get()
        // The OTP screen shows the number the code was sent to.
        assertTrue(phone in otp.window.decorView.texts().joinToString())

        val first = backend.smsCode(phone)!!
        // Picks a code sure to differ from the real one, so the invalid-code dialog appears and no
        // session is stored.
        otp.type(R.id.edit_text_otp_code, if (first == "000000") "111111" else "000000")
        waitDialog(R.string.invalid_sms_code)
        assertFalse(AppPreferences.isLoggedIn)

        // After the resend confirmation, the backend's latest code for the number is read and
        // typed in.
        otp.tap(R.id.text_resend_otp)
        waitDialog(R.string.verification_code_sent)
        val code = backend.smsCode(phone)!!
        otp.type(R.id.edit_text_otp_code, code)
        waitNext(otp, DashboardActivity::class.java)
        // A successful OTP leaves a full student session with a token not yet due for renewal,
        // plus the seeded user's ID and institute.
        assertTrue(AppPreferences.hasStudentLoginSession())
        assertFalse(AppPreferences.shouldRenewToken())
        assertEquals(1, AppPreferences.userId)
        assertEquals("101", AppPreferences.instituteId)
        assertEquals("sunrise-academy", AppPreferences.instituteSlug)
    }

    @Test
    fun emailLogin() {
        val login = loginScreen()
        login.tap(R.id.btn_login_with_email)
        val email = launch(LoginWithEmailActivity::class.java, waitNext(login, LoginWithEmailActivity::class.java)).get()
        // Field checks run in order: empty email, malformed email, empty password, then a wrong
        // password refused by the server.
        email.tap(R.id.btn_login_with_email)
        email.waitShows(app.getString(R.string.empty_email))
        email.type(R.id.et_signup_email, "student@example")
        email.tap(R.id.btn_login_with_email)
        email.waitShows(app.getString(R.string.invalid_email))
        email.type(R.id.et_signup_email, "student@example.com")
        email.tap(R.id.btn_login_with_email)
        email.waitShows(app.getString(R.string.empty_password))
        email.type(R.id.et_signup_password, "wrong")
        email.tap(R.id.btn_login_with_email)
        // Unlike the checks above, this message is matched as a literal, not a string resource.
        email.waitShows("Invalid email or password.")

        email.type(R.id.et_signup_password, "student123")
        email.tap(R.id.btn_login_with_email)
        waitNext(email, DashboardActivity::class.java)
        assertTrue(AppPreferences.hasStudentLoginSession())
        assertFalse(AppPreferences.shouldRenewToken())
        assertEquals("Asha", AppPreferences.firstName)
        assertEquals("101", AppPreferences.instituteId)
    }

    @Test
    fun emailSignup() {
        loginScreen()
        val email = launch(LoginWithEmailActivity::class.java).get()
        val link = email.findViewById<TextView>(R.id.tv_login_with_email_signup_message)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        val signup = launch(SignupWithEmailActivity::class.java, waitNext(email, SignupWithEmailActivity::class.java)).get()
        signup.tap(R.id.checkbox)
        signup.type(R.id.et_signup_email, "new.student@example.com")
        signup.type(R.id.et_signup_password, "secret1")
        signup.type(R.id.et_signup_confirm_password, "secret2")
        signup.tap(R.id.btn_signup_with_email)
        // Mismatched passwords fail on the device; the taken email then fails with the server's
        // own message.
        signup.waitShows(app.getString(R.string.password_not_same))
        signup.type(R.id.et_signup_email, "student@example.com")
        signup.type(R.id.et_signup_confirm_password, "secret1")
        signup.tap(R.id.btn_signup_with_email)
        signup.waitShows("A user with this email already exists.")

        signup.type(R.id.et_signup_email, "new.student@example.com")
        signup.tap(R.id.btn_signup_with_email)
        // A new email account lands on the profile screen in registration flow, already logged in.
        assertTrue(waitNext(signup, ProfileActivity::class.java).getBooleanExtra("isRegistrationFlow", false))
        assertTrue(AppPreferences.isLoggedIn)
        assertEquals("new.student@example.com", AppPreferences.email)
    }

    @Test
    fun googleSignIn() {
        // The platform credential service is marked unavailable, and nextAccount names the Google
        // account the Play Services provider returns. SignInTest's @After resets it.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        PlayServicesCredentialProvider.nextAccount = "student@example.com"
        val login = loginScreen()
        login.tap(R.id.btn_login_with_google)
        waitNext(login, DashboardActivity::class.java)
        assertTrue(AppPreferences.hasStudentLoginSession())
        assertFalse(AppPreferences.shouldRenewToken())
        assertEquals(1, AppPreferences.userId)
        assertEquals("101", AppPreferences.instituteId)
    }

    @Test
    fun facebookSignIn() {
        val login = loginScreen(AppConstants.USER_TYPE_TEACHER)
        login.tap(R.id.btSignUpWithFb)
        // The Facebook screen is started for a result, so the test builds it from the captured
        // Intent. It then hands that screen's result code and Intent back to the login screen.
        val started = shadowOf(login).nextStartedActivityForResult
        nextStarted(login)
        val fb = Robolectric.buildActivity(FacebookLoginActivity::class.java, started.intent).setup().get()
        shadowOf(login).receiveResult(started.intent, shadowOf(fb).resultCode, shadowOf(fb).resultIntent)
        // A new account: no institute, no name yet -> the profile screen.
        waitNext(login, ProfileActivity::class.java)
        assertEquals("facebook.user@example.com", AppPreferences.email)
        // -1 is the logged-out userId after reset(), so any other value means an account was
        // stored.
        assertNotEquals(-1, AppPreferences.userId)
    }

    @Test
    fun testLinkSurvivesEmailAndPhoneLogin() {
        // The role is preset because this flow reaches LoginActivity straight from the link,
        // without the role screen.
        AppPreferences.appUserType = AppConstants.USER_TYPE_STUDENT
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.examportal.example/test?access_code=582931&institute_id=101"))
        // A logged-out user's test link sends the dashboard to login. That login Intent, extras
        // included, is reused for both login paths below.
        val loginIntent = waitNext(launch(DashboardActivity::class.java, link.setClass(app, DashboardActivity::class.java)).get(), LoginActivity::class.java)

        val login = launch(LoginActivity::class.java, loginIntent).get()
        login.tap(R.id.btn_login_with_email)
        val email = launch(LoginWithEmailActivity::class.java, waitNext(login, LoginWithEmailActivity::class.java)).get()
        email.type(R.id.et_signup_email, "student@example.com")
        email.type(R.id.et_signup_password, "student123")
        email.tap(R.id.btn_login_with_email)
        val dash = launch(DashboardActivity::class.java, waitNext(email, DashboardActivity::class.java)).get()
        // After email login the dashboard still opens the linked test, paper 502.
        assertEquals(502, waitNext(dash, QuizInfoActivity::class.java).getIntExtra("testPaperId", 0))

        // Only the login flag is cleared, so the same login Intent can be replayed through phone
        // login.
        AppPreferences.isLoggedIn = false
        val phoneLogin = launch(LoginActivity::class.java, loginIntent).get()
        phoneLogin.type(R.id.editText5, "9876543210")
        phoneLogin.tap(R.id.btPhoneNoSignUp)
        val otp = launch(OtpVerificationActivity::class.java, waitNext(phoneLogin, OtpVerificationActivity::class.java)).get()
        otp.type(R.id.edit_text_otp_code, backend.smsCode("+919876543210")!!)
        val dash2 = launch(DashboardActivity::class.java, waitNext(otp, DashboardActivity::class.java)).get()
        assertEquals(502, waitNext(dash2, QuizInfoActivity::class.java).getIntExtra("testPaperId", 0))
    }

    /** Robolectric has no Play Store: install one whose referrer service answers [referrer]. */
    private fun playStoreWithReferrer(referrer: String) {
        // Registers a package for the store, its referrer service and the filter for the bind
        // action. It then routes binds to that service to a stub, whose answer the app reads as
        // the install referrer.
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = service.packageName; versionCode = 83_000_000 })
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(app).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            // Every request gets a new Bundle holding the given referrer under install_referrer.
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        })
    }

    @Test
    fun instituteOrBatchCodeFromReferrerOrDeepLink() {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        PlayServicesCredentialProvider.nextAccount = "linked.student@example.com"
        // The referrer is URL-encoded; the assertion below shows the app decodes it and stores
        // ORBIT22 as the institute code.
        playStoreWithReferrer("utm_source%3Dsite%26institute_code%3DORBIT22")
        val login = loginScreen()
        // The referrer is read after the screen opens, so the test waits until the fresh-install
        // flag is cleared before checking the code.
        waitFor { !AppPreferences.isFreshInstallation }
        assertEquals("ORBIT22", AppPreferences.instituteCode)
        login.tap(R.id.btn_login_with_google)
        waitNext(login, ProfileActivity::class.java)
        // The Google account is new, so it lands on the profile screen, and the stored institute
        // becomes the one ORBIT22 names.
        assertEquals("102", AppPreferences.instituteId)
        assertEquals("orbit-classes", AppPreferences.instituteSlug)

        // Signed in, the user opens a join link: its batch code goes before the institute code.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.examportal.example/join?institute_code=ORBIT22&batch_code=MAT10B"))
        // The join link resolves to LoginActivity within this app, so such links open the login
        // screen.
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(Intent(link).setPackage(app.packageName), 0)!!.activityInfo.name)
        val linked = loginScreen(intent = link)
        waitNext(linked, ProfileActivity::class.java)
        assertEquals("MAT10B", AppPreferences.instituteCode)
        // MAT10B's batch belongs to institute 101, so the stored institute switches from 102.
        assertEquals("101", AppPreferences.instituteId)
        val user = AppPreferences.userId
        // The batch code files an unapproved enrollment in batch 12 for this user.
        assertTrue(backend.enrollments.any { it.user == user && it.batch == 12 && !it.approved })
    }
}
