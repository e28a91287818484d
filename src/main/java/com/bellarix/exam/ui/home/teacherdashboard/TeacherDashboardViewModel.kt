/*
 * Sends a Firebase messaging token to the server. Only after the call succeeds does it store the
 * token and the current time in AppPreferences, which the dashboard reads to decide on the next
 * refresh.
 */
package com.bellarix.exam.ui.home.teacherdashboard

import androidx.lifecycle.MutableLiveData
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.FCMToken
import com.bellarix.exam.core.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers

class TeacherDashboardViewModel(
    private val apiService: ApiService
) : BaseViewModel() {

    val error: MutableLiveData<Throwable> = MutableLiveData()


    fun updateFCMToken(token: String) {
        val request = FCMToken(token = token)
        // No observeOn is applied, so the callbacks run on an io thread, which is why error uses
        // postValue. Failures leave the stored values unchanged.
        disposables.add(
            apiService.updateFireBaseToken(request)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    AppPreferences.firebaseToken = token
                    AppPreferences.tokenTimestamp = System.currentTimeMillis()
                }, {
                    error.postValue(it)
                })
        )
    }
}
