/*
 * Loads test-paper lists for the upcoming, past and attempted tabs and resubmits a test paper
 * through ApiService with RxJava. Each request runs on the IO scheduler and posts its result to
 * that tab's LiveData, or its throwable to the shared error LiveData. postValue is used because
 * the callbacks run off the main thread. Resubmission reads the current testPaper value, reshapes
 * it through JSON into the cleaned type and posts the server's reply to submitResponse.
 */
package com.bellarix.exam.ui.quiz

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quiz.list.QuizListTabWise
import com.bellarix.exam.api.model.quiz.testpaper.submit.QuizTestPaperSubmit
import com.bellarix.exam.api.model.quiz.testpaper.taketest.QuizTestPaperTakeTest
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.QuizTestPaperTakeTestCleaned
import com.bellarix.exam.core.ui.BaseViewModel
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class QuizDashboardViewModel(private val apiService: ApiService) : BaseViewModel() {
    /**
     * Each of these holds only the latest page. Observers must append pages themselves to build
     * the full list.
     */
    val testPaperListUpcoming = MutableLiveData<QuizListTabWise>()
    val testPaperListPast = MutableLiveData<QuizListTabWise>()
    val testPaperListAttempted = MutableLiveData<QuizListTabWise>()


    /**
     * All requests share this, so the value alone does not say which request failed.
     */
    val error = MutableLiveData<Throwable>()
    val submitResponse = MutableLiveData<QuizTestPaperSubmit>()
    /**
     * Read by reSubmitTestPaper. Nothing in this class sets it.
     */
    val testPaper = MutableLiveData<QuizTestPaperTakeTest>()


    fun getQuizTestPaperListUpcoming(url: String?) {
        val disposable = apiService.getQuizTestPaperListTabWise(url)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    testPaperListUpcoming.postValue(it)
                }, {
                    error.postValue(it)
                    Timber.e(it, "Unable to get test series testpaper list upcoming")
                })
        disposables.add(disposable)
    }

    fun getQuizTestPaperListPast(url: String?) {
        val disposable = apiService.getQuizTestPaperListTabWise(url)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // If several pages are posted before the main thread runs, LiveData delivers
                    // only the last one.
                    testPaperListPast.postValue(it)
                }, {
                    error.postValue(it)
                    Timber.e(it, "Unable to get test series testpaper list past")
                })
        disposables.add(disposable)
    }

    fun getQuizTestPaperListAttempted(url: String?) {
        val disposable = apiService.getQuizTestPaperListTabWise(url)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    testPaperListAttempted.postValue(it)
                }, {
                    error.postValue(it)
                    Timber.e(it, "Unable to get test series testpaper list attempted")
                })
        disposables.add(disposable)
    }

    fun reSubmitTestPaper(testpaperId: Int?, accessToken: Long?) {
        // Sends the stored paper as the cleaned type, not the full type.
        val testPaperTakeTestCleaned = removeUnnecessaryFieldsFromJSON(testPaper.value)
        val disposable = apiService.submitQuizTestPaper(testPaperTakeTestCleaned, testpaperId, accessToken)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    submitResponse.postValue(it)
                }, {
                    error.postValue(it)
                    Timber.e(it, "Unable to submit testpaper")
                })
        disposables.add(disposable)
    }

    /**
     * Serializes the full type and parses the JSON back as the cleaned type. Moshi skips JSON
     * names the cleaned type does not declare, so only its fields survive.
     */
    private fun removeUnnecessaryFieldsFromJSON(values: QuizTestPaperTakeTest?): QuizTestPaperTakeTestCleaned? {
        // A new Moshi instance and new adapters are built on every call.
        val moshi = Moshi.Builder().build()
        val testPaperTakeTestAdapter = moshi.adapter(QuizTestPaperTakeTest::class.java)
        val testPaperTakeTestJsonString = testPaperTakeTestAdapter.toJson(values)
        val testPaperTakeTestCleanedAdapter = moshi.adapter(QuizTestPaperTakeTestCleaned::class.java)
        return testPaperTakeTestCleanedAdapter.fromJson(testPaperTakeTestJsonString)
    }
}
