/*
 * Fetches a quiz report card, the category list and category filter data over ApiService, and
 * publishes each result through its own LiveData for an observing screen. Each request runs on the
 * RxJava io scheduler, so results reach the LiveData through postValue, which may be called off
 * the main thread. Any failure goes to the shared error LiveData and is logged. Every subscription
 * is added to the base class's disposables.
 */
package com.bellarix.exam.ui.testreportcard

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quizreportcard.QuizCategoryFilterResponse
import com.bellarix.exam.api.model.quizreportcard.QuizCategoryResponse
import com.bellarix.exam.api.model.quizreportcard.QuizReportCardResponse
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class QuizReportCardViewModel(private val apiService: ApiService) : BaseViewModel() {

    val data = MutableLiveData<QuizReportCardResponse>()
    val categoryList = MutableLiveData<List<QuizCategoryResponse>>()
    val categoryFilterList = MutableLiveData<QuizCategoryFilterResponse>()
    val categoryClassFilterList = MutableLiveData<QuizCategoryFilterResponse>()
    val error = MutableLiveData<Throwable>()
    val apiInProgress = MutableLiveData<Boolean>()
    val applyFilter = MutableLiveData<Boolean>()
    var catId: Int? = 0
    var catName: String? = null
    var fromDate: String? = null
    var toDate: String? = null
    /**
     * Appended as-is to the report URL. The default empty string leaves the URL unchanged, while a
     * value such as "?from=x" turns "report" into "report?from=x".
     */
    var filterUrl: String? = ""

    fun getReportCardData(url: String?) {
        val disposable = apiService.getQuizReportCard(url + filterUrl)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    data.postValue(it)
                    // Set to false on both success and failure, so a waiting indicator can stop
                    // either way. Nothing in this class ever sets it to true.
                    apiInProgress.postValue(false)
                }, {
                    apiInProgress.postValue(false)
                    error.postValue(it)
                    Timber.e(it, "Unable to get report card data")
                })
        disposables.add(disposable)
    }

    fun getCategory() {
        val disposable = apiService.getCategory()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    categoryList.postValue(it)
                }, {
                    error.postValue(it)
                    Timber.e(it, "Unable to get category list")
                })
        disposables.add(disposable)
    }

    fun getCategoryFilter(id: Int?) {
        val isClass = 1
        val disposable = apiService.getCategoryFilter(id, isClass)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    categoryFilterList.postValue(it)
                }, {
                    error.postValue(it)
                    Timber.e(it, "Unable to get category list")
                })
        disposables.add(disposable)
    }

    /**
     * Sends the same id and the same flag 1 as getCategoryFilter. The two methods differ only in
     * which LiveData receives the response, so separate observers can keep separate results.
     */
    fun getCategoryClassFilter(id: Int?) {
        val isClass = 1
        val disposable = apiService.getCategoryFilter(id, isClass)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    categoryClassFilterList.postValue(it)
                }, {
                    error.postValue(it)
                    Timber.e(it, "Unable to get category list")
                })
        disposables.add(disposable)
    }

}
