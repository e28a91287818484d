package com.bellarix.exam.api

import com.bellarix.exam.api.model.auth.PhoneSignupRequest
import com.bellarix.exam.api.model.auth.VerifyOtpRequest
import com.bellarix.exam.api.model.auth.email.LoginWithEmailRequest
import com.bellarix.exam.api.model.token.TokenRenewRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

class AccountApiTest {
    private val s = StandInApi()

    @After
    fun stop() = s.backend.stop()

    @Test
    fun signUpLogInRenewTokenAndLoadDashboard() {
        val phone = "+919000000001"
        val signup = s.api.signupWithPhone(PhoneSignupRequest(phoneNumber = phone, realm = "examin8")).blockingFirst()
        val code = s.backend.smsCode(phone)!!
        val verified = s.api.verifyOtp(VerifyOtpRequest(signup.phoneCodeHash, phone, code)).blockingFirst()
        assertEquals("200", verified.status)
        assertTrue(verified.token!!.isNotEmpty())

        val login = s.api.loginWithEmail(LoginWithEmailRequest(email = "student@example.com", password = "student123")).blockingFirst().data
        val renewed = s.api.renewToken(TokenRenewRequest(login.token, login.userId, realm = "examin8")).execute().body()!!.data
        s.token = renewed.token
        val dashboard = s.authApi.getTestDetails(101).blockingFirst()
        assertEquals("Sunrise Academy", dashboard.instituteName)
        assertTrue(dashboard.batches!!.single { it.name == "Class 10 Science" }.hasRequestApproved)

        s.token = login.token
        val old = runCatching { s.authApi.getTestDetails(101).blockingFirst() }.exceptionOrNull() as HttpException
        assertEquals(403, old.code())
    }
}
