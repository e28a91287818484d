/*
 * Fetches one folder's resources from the API on an IO thread and publishes either the response or
 * the failure through LiveData for an observing screen.
 */
package com.bellarix.exam.ui.resources.foldercontent

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.resources.BatchContentComponentResponse
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FolderContentViewModel(private val apiService: ApiService) : BaseViewModel() {
    val folderContentRequest = MutableLiveData<BatchContentComponentResponse>()
    val error = MutableLiveData<Throwable>()

    /**
     * No observeOn is applied, so both callbacks run on an IO thread, which is why postValue is
     * used instead of setValue; separate calls are independent, so their results post in
     * completion order.
     */
    fun getFolderContentResources(instituteSlug: String, contentId: Int, batchId: Int, folderId: Int) {
        val disposable =
            apiService.getFolderContentResources(instituteSlug, contentId, batchId, folderId)
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    folderContentRequest.postValue(response)
                }, { throwable ->
                    error.postValue(throwable)
                    Timber.e(throwable, "Unable to get batch resource component")
                })

        // The subscription is kept in the base class's disposables so it can be disposed along
        // with the others.
        disposables.add(disposable)
    }
}
