/*
 * Fetches batch content from ApiService in two forms: the top-level listing for a content type and
 * batch, and the listing inside one folder. Each call subscribes on the IO scheduler and posts its
 * response to its own LiveData. Both calls post failures to one shared error LiveData.
 */
package com.bellarix.exam.ui.resources

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.resources.BatchContentComponentResponse
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BatchResourcesViewModel(private val apiService: ApiService) : BaseViewModel() {
    /**
     * Holds the top-level listing. folderContentRequest holds folder listings, so observers can
     * tell the two results apart.
     */
    val request = MutableLiveData<BatchContentComponentResponse>()
    val folderContentRequest = MutableLiveData<BatchContentComponentResponse>()
    val error = MutableLiveData<Throwable>()

    fun getBatchContentResources(instituteSlug: String, contentId: Int, batchId: Int) {
        // The subscription is kept in the inherited disposables collection rather than dropped.
        disposables.add(
            apiService.getBatchContentResources(instituteSlug, contentId, batchId)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // There is no observeOn, so this callback runs on an IO thread; postValue
                    // hands the value to the main thread, where setValue would fail.
                    request.postValue(it)
                }, {
                    // Shared with the folder call, so an observer cannot tell which request
                    // failed.
                    error.postValue(it)
                    Timber.e(it, "Unable to get batch resource component")
                })
        )
    }

    fun getFolderContentResources(
        instituteSlug: String,
        contentId: Int,
        batchId: Int,
        folderId: Int,
    ) {
        disposables.add(
            apiService.getFolderContentResources(instituteSlug, contentId, batchId, folderId)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    folderContentRequest.postValue(it)
                }, {
                    error.postValue(it)
                    Timber.e(it, "Unable to get batch resource component")
                })
        )
    }

}
