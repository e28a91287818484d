/*
 * Loads the info for one test paper and exposes the outcome through two LiveData fields:
 * testPaperInfo for a response and error for any failure. The fragment and the activity share this
 * model to observe those fields.
 */
package com.bellarix.exam.ui.quiz.info

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quiz.info.QuizInfoResponse
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class QuizInfoViewModel(
    private val apiService: ApiService
) : BaseViewModel() {

    val testPaperInfo = MutableLiveData<QuizInfoResponse>()
    val error = MutableLiveData<Throwable>()

    /**
     * The access code is parsed with toLongOrNull, so a non-numeric code such as "null" posts a
     * NumberFormatException to error before any request is made.
     */
    fun getTestInfo(testPaperId: Int, accessCode: String) {
        val code = accessCode.toLongOrNull()
        if (code == null) {
            error.postValue(NumberFormatException("Invalid access code"))
            return
        }
        // The subscription is kept in the inherited disposables container.
        disposables.add(
            apiService.getQuizInfo(testPaperId, code)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { testPaperInfoList ->
                        testPaperInfo.postValue(testPaperInfoList)
                    }, { t: Throwable? ->
                        error.postValue(t)
                        Timber.e(t, "Unable to get test paper")
                    }
                )
        )
    }
}
