package com.bellarix.exam.ui.authentication.organizationCode

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeRequest
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeResponse
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Sends an institute code to the server and reports the outcome through two LiveData: the response
 * on success, the throwable on failure. The request runs on an io thread and results are posted to
 * the main thread. Subclasses react to a refusal through onInstituteCodeRefused, which runs only
 * after error has been posted.
 */
open class InstituteCodeViewModel(private val apiService: ApiService) : BaseViewModel() {

    /**
     * A single error value for every request of this class and its subclasses.
     */
    val error: MutableLiveData<Throwable> = MutableLiveData()
    val instituteCodeResponse: MutableLiveData<VerifyInstituteCodeResponse> = MutableLiveData()

    fun verifyInstituteCode(request: VerifyInstituteCodeRequest) {
        disposables.add(
            apiService.verifyInstituteCode(request)
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    instituteCodeResponse.postValue(response)
                }, { throwable ->
                    error.postValue(throwable)
                    Timber.e(throwable, "Invalid institute code")
                    // Running after postValue means an override can post more values and still
                    // know that error is already queued.
                    onInstituteCodeRefused(throwable)
                })
        )
    }

    /** InstituteCodeVerifyActivity stays on its screen and shows the error. */
    protected open fun onInstituteCodeRefused(throwable: Throwable) {}
}
