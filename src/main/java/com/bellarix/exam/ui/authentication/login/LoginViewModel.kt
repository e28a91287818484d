/*
 * Extends the institute-code check with a memberships request whose single result is posted to two
 * LiveData. Failures of both requests go to the one inherited error LiveData. A refused institute
 * code is also turned into a null instituteCodeResponse, except for HTTP 403.
 */
package com.bellarix.exam.ui.authentication.login

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.auth.MembershipResponse
import com.bellarix.exam.ui.authentication.organizationCode.InstituteCodeViewModel
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber

/**
 * The institute-code check, plus the user's memberships that decide where a login goes next.
 */
open class LoginViewModel(private val apiService: ApiService) : InstituteCodeViewModel(apiService) {

    /**
     * LoginActivity observes userMembershipResponse, LoginWithEmailActivity and
     * OtpVerificationActivity observe userMembership_2; each membership response is posted to both.
     */
    val userMembershipResponse: MutableLiveData<MembershipResponse> = MutableLiveData()
    val userMembership_2: MutableLiveData<MembershipResponse> = MutableLiveData()

    /**
     * LoginActivity and LoginWithEmailActivity go on to their next screen when the institute-code
     * response is null, as for a code that the server refused; a refused token (403) has sent the
     * user back to login already.
     */
    override fun onInstituteCodeRefused(throwable: Throwable) {
        // For example, a 500 response or a network IOException posts null, while a 403 posts
        // nothing; in every case error already holds the throwable from the base class.
        if ((throwable as? HttpException)?.code() != 403) instituteCodeResponse.postValue(null)
    }

    /**
     * The request is subscribed on an io thread, and postValue hands each result to the main
     * thread; the subscription joins the inherited disposables.
     */
    fun getUserMembership() {
        disposables.add(
            apiService.getUserMembership()
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    userMembershipResponse.postValue(result)
                    userMembership_2.postValue(result)
                }, { throwable ->
                    error.postValue(throwable)
                    // error is shared with verifyInstituteCode, so its observers cannot tell which
                    // of the two requests failed.
                    Timber.e(throwable, "Invalid membership response")
                })
        )
    }
}
