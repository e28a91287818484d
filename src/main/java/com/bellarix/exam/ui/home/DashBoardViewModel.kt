/*
 * Holds the dashboard's screen state as LiveData and fills it from ApiService calls. Each method
 * subscribes on the RxJava io scheduler, so results are published with postValue from a background
 * thread, and each subscription is added to the inherited disposables. Success and failure
 * callbacks both reset apiInProgress to false. Errors go to the error LiveData, and getTestDetails
 * also sends them to errorMessage.
 */
package com.bellarix.exam.ui.home

import androidx.lifecycle.MutableLiveData

import com.bellarix.exam.AppPreferences
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.FCMToken
import com.bellarix.exam.api.model.auth.MembershipResponse
import com.bellarix.exam.api.model.home.attemptTestpaperById.TestPaperByIdRequest
import com.bellarix.exam.api.model.home.attemptTestpaperById.TestPaperByIdResponse
import com.bellarix.exam.api.model.home.quizlist.TestDetailsList
import com.bellarix.exam.core.ui.BaseViewModel

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class DashBoardViewModel(private val apiService: ApiService) : BaseViewModel() {
    val testDetails = MutableLiveData<TestDetailsList>()
    val takeByIdDetails = MutableLiveData<TestPaperByIdResponse>()
    val error = MutableLiveData<Throwable>()
    val errorMessage = MutableLiveData<Throwable>()
    val userMembership = MutableLiveData<MembershipResponse>()
    var tpByIDApiProgress = false
    val apiInProgress = MutableLiveData<Boolean>()
    val instituteName = MutableLiveData<String>()
    val instituteAddress = MutableLiveData<String>()
    val instituteLogo = MutableLiveData<String>()
    val instituteLogoDrawable = MutableLiveData<Int>()
    var instituteId = ""
    /**
     * The parameter shadows the instituteId field, which this method never reads or writes.
     */
    fun getTestDetails(instituteId: String) {

        // Integer.parseInt throws NumberFormatException on a non-numeric id such as "" or "abc".
        // It fails synchronously, before subscribing, so it never reaches errorMessage or error.
        apiService.getTestDetails(Integer.parseInt(instituteId))
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The whole list is posted along with its institute name, address and logo
                    // fields, so views can observe either one.
                    testDetails.postValue(it)
                    instituteName.postValue(it.instituteName)
                    instituteAddress.postValue(it.instituteAddress)
                    instituteLogo.postValue(it.instituteLogo)
                    apiInProgress.postValue(false)
                },
                {
                    errorMessage.postValue(it)
                    error.postValue(it)
                    apiInProgress.postValue(false)
                    Timber.e(it, "Unable to get test detail list")
                }
            )
            .let(disposables::add)
    }

    fun getTestPaperDetailsById(request: TestPaperByIdRequest) {
        // Stays true from this call until either callback runs. It is a plain field, not LiveData,
        // so observers are not notified when it changes.
        tpByIDApiProgress = true
        apiService.getTestPaperDetailsById(request)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    tpByIDApiProgress = false
                    this.takeByIdDetails.postValue(it)
                    apiInProgress.postValue(false)
                },
                {
                    tpByIDApiProgress = false
                    this.error.postValue(it)
                    apiInProgress.postValue(false)
                    Timber.e(it, "Unable to get test by id detail")
                }
            )
            .let(disposables::add)
    }

    fun getUserMembership() {
        apiService.getUserMembership()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    userMembership.postValue(it)
                    apiInProgress.postValue(false)
                },
                {
                    apiInProgress.postValue(false)
                    error.postValue(it)
                    Timber.e(it, "Invalid membership response")
                }
            ).let(disposables::add)
    }

    /**
     * A failure only posts to error and leaves apiInProgress unchanged.
     */
    fun updateFCMToken(token: String) {
        apiService.updateFireBaseToken(FCMToken(token = token))
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The token and its timestamp are saved only after the server accepts the
                    // update. A failed call keeps the previously stored values.
                    AppPreferences.firebaseToken = token
                    AppPreferences.tokenTimestamp = System.currentTimeMillis()
                },
                {
                    error.postValue(it)
                }
            ).let(disposables::add)
    }

}
