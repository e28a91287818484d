/*
 * Runs two API calls for an offline test paper on the RxJava io scheduler and publishes each
 * outcome through LiveData. startOfflineTest fills offlineTestResponse and submitOfflineTestPaper
 * fills submitOfflineTest. Both calls send any failure to the same error LiveData and log it, so
 * an observer of error cannot tell which call failed. Each subscription is added to the inherited
 * disposables.
 */
package com.bellarix.exam.ui.quiz.testpaper.offline

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quiz.testpaper.offline.OfflineSubmitTestResponse
import com.bellarix.exam.api.model.quiz.testpaper.offline.OfflineTakeTestResponse
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class OfflineResultViewModel(private val apiService: ApiService): BaseViewModel() {

    val offlineTestResponse=MutableLiveData<OfflineTakeTestResponse>()
    /**
     * Both calls write here, so a later failure replaces the earlier one.
     */
    val error=MutableLiveData<Throwable>()
    val submitOfflineTest=MutableLiveData<OfflineSubmitTestResponse>()

    fun startOfflineTest(testpaperId:Int?,accessToken:Long?,pageTypeId:Int?){
        val requestCall=apiService.startOfflineTest(testpaperId,accessToken,pageTypeId)
            .subscribeOn(Schedulers.io())
        // No observeOn is set, so these callbacks run on the io thread, which is why postValue is
        // used instead of setValue.
        val request=requestCall.
        subscribe({offlineresponse->
            offlineTestResponse.postValue(offlineresponse)
        },{err->
            error.postValue(err)
            Timber.e(err,"Unable to get offline test paper")
        })
        disposables.add(request)
    }
    fun submitOfflineTestPaper(testpaperId:Int?,accessToken:Long?){
        val requestCall=apiService.submitOfflineTestPaper(testpaperId,accessToken)
            .subscribeOn(Schedulers.io())
        val request=requestCall.
        subscribe({submiteOfflineResponse->
            submitOfflineTest.postValue(submiteOfflineResponse)
        },{err->
            error.postValue(err)
            Timber.e(err,"Unable to submit offline test paper")
        })
        disposables.add(request)
    }
}
