package com.bellarix.exam.ui.authentication.otp

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.auth.MembershipResponse
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeRequest
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeResponse
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class OtpVerificationViewModel(private val apiService: ApiService) : BaseViewModel() {

    /**
     * The code typed so far, the countdown text ("mm:ss") and whether the countdown runs; the
     * activity writes all three and observes them.
     */
    val otpText: MutableLiveData<String> = MutableLiveData()
    val timer: MutableLiveData<String> = MutableLiveData()
    val timerInProgress: MutableLiveData<Boolean> = MutableLiveData()

    val error: MutableLiveData<Throwable> = MutableLiveData()
    val userMembership_2: MutableLiveData<MembershipResponse> = MutableLiveData()
    val instituteCodeResponse: MutableLiveData<VerifyInstituteCodeResponse> = MutableLiveData()

    fun getUserMembership() {
        disposables.add(
            apiService.getUserMembership()
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    userMembership_2.postValue(result)
                }, { throwable ->
                    error.postValue(throwable)
                    Timber.e(throwable, "Invalid membership response")
                })
        )
    }

    fun verifyInstituteCode(request: VerifyInstituteCodeRequest) {
        disposables.add(
            apiService.verifyInstituteCode(request)
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    instituteCodeResponse.postValue(response)
                }, { throwable ->
                    error.postValue(throwable)
                    Timber.e(throwable, "Invalid institute code")
                })
        )
    }
}
