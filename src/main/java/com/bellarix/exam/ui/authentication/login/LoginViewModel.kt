package com.bellarix.exam.ui.authentication.login

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.auth.MembershipResponse
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeRequest
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeResponse
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

open class LoginViewModel(private val apiService: ApiService) : BaseViewModel() {

    val error: MutableLiveData<Throwable> = MutableLiveData()

    /**
     * LoginActivity observes userMembershipResponse, LoginWithEmailActivity and
     * OtpVerificationActivity observe userMembership_2; each membership response is posted to both.
     */
    val userMembershipResponse: MutableLiveData<MembershipResponse> = MutableLiveData()
    val userMembership_2: MutableLiveData<MembershipResponse> = MutableLiveData()
    val instituteCodeResponse: MutableLiveData<VerifyInstituteCodeResponse> = MutableLiveData()

    fun getUserMembership() {
        disposables.add(
            apiService.getUserMembership()
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    userMembershipResponse.postValue(result)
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
