/*
 * Drives the account calls end to end through the application's two Retrofit clients. A phone
 * signup has its SMS code read back from the backend and verified, then an email login follows.
 * The login's session is written into AppPreferences with an expiry one minute away, so the
 * authenticated client renews the token before the dashboard call. The test then checks that the
 * token changed and that the old token now gets a 403.
 */
package com.bellarix.exam.api

import com.bellarix.exam.api.model.auth.PhoneSignupRequest
import com.bellarix.exam.api.model.auth.VerifyOtpRequest
import com.bellarix.exam.api.model.auth.email.LoginWithEmailRequest
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** The account path through Examin8Application's own clients, against the backend stand-in. */
class AccountApiTest : AppTest() {
    @Test
    fun signUpLogInRenewTokenAndLoadDashboard() {
        val api = app.retrofit.create(ApiService::class.java)
        val authApi = app.retrofitWithAuth.create(ApiService::class.java)
        val phone = "+919000000001"
        val signup = api.signupWithPhone(PhoneSignupRequest(phoneNumber = phone, realm = "examin8")).blockingFirst()
        val code = backend.smsCode(phone)!!
        val verified = api.verifyOtp(VerifyOtpRequest(signup.phoneCodeHash, phone, code)).blockingFirst()
        assertEquals("200", verified.status)
        assertTrue(verified.token!!.isNotEmpty())

        val login = api.loginWithEmail(LoginWithEmailRequest(email = "student@example.com", password = "student123")).blockingFirst().data
        // A token within a day of its expiry is renewed by the client's interceptor before the call.
        AppPreferences.token = login.token
        AppPreferences.userId = login.userId
        // Seconds since the epoch plus 60 is well inside the one-day window, so shouldRenewToken()
        // is true before the call.
        AppPreferences.expiresAt = (System.currentTimeMillis() / 1000).toInt() + 60
        val dashboard = authApi.getTestDetails(101).blockingFirst()
        assertEquals("Sunrise Academy", dashboard.instituteName)
        assertTrue(dashboard.batches!!.single { it.name == "Class 10 Science" }.hasRequestApproved)
        assertTrue(AppPreferences.token != login.token && !AppPreferences.shouldRenewToken())

        AppPreferences.token = login.token
        // runCatching turns the failed blocking call into its HttpException so the status code can
        // be read.
        val old = runCatching { authApi.getTestDetails(101).blockingFirst() }.exceptionOrNull() as HttpException
        assertEquals(403, old.code())
    }
}
