/*
 * Sends a join-batch request and reports its outcome through two LiveData fields that the screen
 * observes. Success posts true to batchCodeResponse, and failure posts the throwable to error.
 */
package com.bellarix.exam.ui.home.joinBatch

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.home.batchCode.BatchCodeRequest
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class JoinBatchViewModel(private val apiService: ApiService) : BaseViewModel() {

    val error: MutableLiveData<Throwable> = MutableLiveData()
    val batchCodeResponse: MutableLiveData<Boolean> = MutableLiveData()

    fun verifyInstituteCode(request: BatchCodeRequest, instituteID: Int) {
        // No observeOn is applied, so both callbacks run on an io thread, which is why they use
        // postValue rather than setValue.
        val disposable = apiService.joinNewBatch(request, instituteID)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { success ->
                    batchCodeResponse.postValue(true)
                },
                { throwable ->
                    error.postValue(throwable)
                    Timber.e(throwable, "Invalid batch code")
                }
            )
        // Kept in the inherited disposables so the request can be released together with them.
        disposables.add(disposable)
    }
}
