/*
 * Sends a change-password request on an IO thread and publishes the result through two LiveData
 * fields: the response on success, or the Throwable on failure, which is also logged. The
 * subscription is added to the inherited disposables collection instead of being dropped.
 */
package com.bellarix.exam.ui.authentication.password

import androidx.lifecycle.MutableLiveData

import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.password.ChangePasswordRequest
import com.bellarix.exam.api.model.password.ChangePasswordResponse
import com.bellarix.exam.core.ui.BaseViewModel

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ChangePasswordViewModel(private val apiService: ApiService) : BaseViewModel() {
    val error = MutableLiveData<Throwable>()

    val changePasswordResponse = MutableLiveData<ChangePasswordResponse>()

    fun changePassword(request: ChangePasswordRequest) {
        apiService.changePassword(request)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                changePasswordResponse.postValue(response)
            }, { error ->
                this.error.postValue(error)
                Timber.e(error, "Unable to change password")
            }).let {
                disposables.add(it)
            }
    }
}
