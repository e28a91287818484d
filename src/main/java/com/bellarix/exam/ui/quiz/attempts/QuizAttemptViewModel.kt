/*
 * Fetches one page of attempted test papers from a given URL on an io thread and publishes either
 * the page or the error as LiveData.
 */
package com.bellarix.exam.ui.quiz.attempts

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quiz.attempts.QuizAttemptByIdList
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class QuizAttemptViewModel(private  val apiService: ApiService): BaseViewModel() {
    val testPaperListAttempted = MutableLiveData<QuizAttemptByIdList>()
    val error = MutableLiveData<Throwable>()

    fun getAttempts(url: String) {
        disposables.add(apiService.getQuizAttemptedByIdList(url)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // postValue is used because these callbacks run on the io thread, where setValue
                // is not allowed.
                testPaperListAttempted.postValue(it)
            }, {
                error.postValue(it)
                Timber.e(it, "Unable to get attempted test paper")
            }))
    }
}
