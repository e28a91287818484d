/*
 * Fetches a quiz test paper result off the main thread and exposes it through LiveData. getAttempt
 * posts success to attempt or failure to error, and adds the subscription to the inherited
 * disposables so it is tied to this view model's lifetime.
 */
package com.bellarix.exam.ui.quiz.testpaper.result

import androidx.lifecycle.MutableLiveData

import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quiz.testpaper.result.QuizTestPaperResult
import com.bellarix.exam.core.ui.BaseViewModel

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class QuizResultViewModel(
    private val apiService: ApiService,
) : BaseViewModel() {
    val attempt = MutableLiveData<QuizTestPaperResult>()
    val error = MutableLiveData<Throwable>()

    fun getAttempt(testpaperId: Int?, accessToken: Long?, userId: Int?) {
        val disposable = apiService.getQuizTestPaperResult(
                testpaperId,
                accessToken,
                userId,
                "")
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // postValue is used because the subscription runs on the IO scheduler and the
                    // callbacks are never moved back to the main thread.
                    attempt.postValue(it)
                },
                {
                    error.postValue(it)
                    Timber.e(it, "Unable to get quiz test paper result")
                }
            )
        disposables.add(disposable)
    }
}
