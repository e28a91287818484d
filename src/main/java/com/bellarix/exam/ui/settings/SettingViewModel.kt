/*
 * Runs the settings screen's server calls (membership, push token upload, profile fetch and
 * account deactivation) and exposes their outcomes as LiveData. Each method subscribes to an
 * ApiService call on the RxJava io scheduler and adds the subscription to the inherited
 * disposables. Membership, profile and deactivation failures are also posted to error, while token
 * failures are only logged. No observeOn is applied, so callbacks run off the main thread, which
 * is why every update uses postValue.
 */
package com.bellarix.exam.ui.settings

import androidx.lifecycle.MutableLiveData

import com.bellarix.exam.AppPreferences
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.FCMToken
import com.bellarix.exam.api.model.auth.MembershipResponse
import com.bellarix.exam.api.model.user.ProfileResponse
import com.bellarix.exam.core.ui.BaseViewModel

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class SettingViewModel(private val apiService: ApiService) : BaseViewModel() {


    /**
     * Shared failure channel for the membership, profile and deactivation calls; SettingsActivity
     * observes it.
     */
    val error: MutableLiveData<Throwable> = MutableLiveData()
    val userMembership: MutableLiveData<MembershipResponse> = MutableLiveData()
    /**
     * Only getUserMembership writes this, posting false once its call ends, whether it succeeds or
     * fails.
     */
    val apiInProgress = MutableLiveData<Boolean>()
    val profile: MutableLiveData<ProfileResponse> = MutableLiveData()
    /**
     * Posted true only after the server accepts deactivation; nothing here posts false.
     */
    val userDeleted = MutableLiveData<Boolean>()

    fun getUserMembership() {
            disposables.add(
                apiService.getUserMembership()
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        userMembership.postValue(result)
                        apiInProgress.postValue(false)
                    }, { throwable ->
                        apiInProgress.postValue(false)
                        error.postValue(throwable)
                        Timber.e(throwable, "Invalid membership response")
                    })
            )
    }


    /**
     * Token and time are stored only after the server accepts the upload, so a failed upload
     * leaves the saved token unchanged.
     */
    fun updateFCMToken(token: String) {
        disposables.add(
            apiService.updateFireBaseToken(FCMToken(token = token))
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Token updated successfully, update timestamp
                    AppPreferences.firebaseToken = token
                    // Milliseconds since the epoch of the last successful upload.
                    AppPreferences.tokenTimestamp = System.currentTimeMillis()
                }, {
                    Timber.tag("Unable to update token").e(it)
                })
        )
    }

    fun getProfile() {
        disposables.add(
            apiService.getProfile()
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    profile.postValue(response)
                }) { throwable ->
                    Timber.e(throwable)
                    error.postValue(throwable)
                }
        )
    }

    fun deactivateUser(){
        disposables.add(
                apiService.deactivateUser()
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                                   userDeleted.postValue(true)
                        }, { throwable ->
                            Timber.e(throwable)
                            error.postValue(throwable)
                        })
        )
    }
}
