/*
 * Reuses LoginViewModel's membership and institute-code requests but drops its refusal handling,
 * so a refused code shows up only in error and never as a null response. The three LiveData below
 * hold OTP screen state and have no logic of their own.
 */
package com.bellarix.exam.ui.authentication.otp

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.ui.authentication.login.LoginViewModel

/**
 * The login screens' membership and institute-code calls, plus the OTP screen's own state.
 */
class OtpVerificationViewModel(apiService: ApiService) : LoginViewModel(apiService) {

    /** OtpVerificationActivity goes on to its next screen from its error observer. */
    override fun onInstituteCodeRefused(throwable: Throwable) {}

    /**
     * The code typed so far, the countdown text ("mm:ss") and whether the countdown runs; the
     * activity writes all three and observes them.
     */
    val otpText: MutableLiveData<String> = MutableLiveData()
    val timer: MutableLiveData<String> = MutableLiveData()
    val timerInProgress: MutableLiveData<Boolean> = MutableLiveData()
}
