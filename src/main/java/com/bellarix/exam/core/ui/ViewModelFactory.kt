/*
 * Supplies ViewModelProvider with the app's view models, each built around a Retrofit ApiService.
 * create checks the requested class against a fixed list by exact class equality. It builds the
 * matching view model with an authenticated ApiService from getApiService, and throws
 * IllegalArgumentException for any other class. The stored context must be the Examin8Application
 * instance itself, because both service helpers cast it; an activity context would throw
 * ClassCastException on the first create.
 */
package com.bellarix.exam.core.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.Examin8Application
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.ui.authentication.login.LoginViewModel
import com.bellarix.exam.ui.authentication.organizationCode.InstituteCodeViewModel
import com.bellarix.exam.ui.authentication.otp.OtpVerificationViewModel
import com.bellarix.exam.ui.authentication.password.ChangePasswordViewModel
import com.bellarix.exam.ui.home.DashBoardViewModel
import com.bellarix.exam.ui.home.joinBatch.JoinBatchViewModel
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardViewModel
import com.bellarix.exam.ui.quiz.QuizDashboardViewModel
import com.bellarix.exam.ui.quiz.attempts.QuizAttemptViewModel
import com.bellarix.exam.ui.quiz.info.QuizInfoViewModel
import com.bellarix.exam.ui.quiz.testpaper.offline.OfflineResultViewModel
import com.bellarix.exam.ui.quiz.testpaper.result.QuizResultViewModel
import com.bellarix.exam.ui.quiz.testpaper.review.QuizReviewViewModel
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizViewModel
import com.bellarix.exam.ui.resources.BatchResourcesViewModel
import com.bellarix.exam.ui.resources.foldercontent.FolderContentViewModel
import com.bellarix.exam.ui.settings.SettingViewModel
import com.bellarix.exam.ui.testreportcard.QuizReportCardViewModel

/**
 * One context is kept for the factory's whole life. It is used for the service lookup and is also
 * passed to AttemptQuizViewModel.
 */
class ViewModelFactory(
    private val context: Context
) : ViewModelProvider.Factory {

    /**
     * The when yields a concrete ViewModel. The cast to T is unchecked but holds, because each
     * branch builds exactly the class that was requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(modelClass) {
            // Class objects are compared with ==, so a subclass or superclass of a listed view
            // model falls through to the exception. For example,
            // create(LoginViewModel::class.java) matches its branch and returns
            // LoginViewModel(getApiService(context)).
            when {
                // Every branch, this one included, uses the authenticated service from
                // getApiService.
                this == DashBoardViewModel::class.java -> DashBoardViewModel(
                    getApiService(
                        context
                    )
                )
                this == ChangePasswordViewModel::class.java -> ChangePasswordViewModel(
                    getApiService(context)
                )
                this == QuizDashboardViewModel::class.java -> QuizDashboardViewModel(
                    getApiService(context)
                )
                // The only branch that receives the context as well as the service.
                this == AttemptQuizViewModel::class.java -> AttemptQuizViewModel(
                    getApiService(
                        context
                    ), context
                )
                this == QuizReviewViewModel::class.java -> QuizReviewViewModel(
                    getApiService(
                        context
                    )
                )
                this == QuizResultViewModel::class.java -> QuizResultViewModel(
                    getApiService(
                        context
                    )
                )
                this == InstituteCodeViewModel::class.java -> InstituteCodeViewModel(
                    getApiService(
                        context
                    )
                )
                this == LoginViewModel::class.java -> LoginViewModel(
                    getApiService(
                        context
                    )
                )
                this == JoinBatchViewModel::class.java -> JoinBatchViewModel(
                    getApiService(
                        context
                    )
                )
                this == OfflineResultViewModel::class.java -> OfflineResultViewModel(
                    getApiService(
                        context
                    )
                )
                this == QuizAttemptViewModel::class.java -> QuizAttemptViewModel(
                    getApiService(
                        context
                    )
                )
                this == BatchResourcesViewModel::class.java -> BatchResourcesViewModel(
                    getApiService(
                        context
                    )
                )
                this == FolderContentViewModel::class.java -> FolderContentViewModel(
                    getApiService(
                        context
                    )
                )
                this == QuizReportCardViewModel::class.java -> QuizReportCardViewModel(
                    getApiService(
                        context
                    )
                )
                this == SettingViewModel::class.java -> SettingViewModel(
                    getApiService(
                        context
                    )
                )
                this == TeacherDashboardViewModel::class.java -> TeacherDashboardViewModel(
                    getApiService(
                        context
                    )
                )
                this == QuizInfoViewModel::class.java -> QuizInfoViewModel(
                    getApiService(
                        context
                    )
                )
                // A new view model needs its own branch here; any class not listed reaches the
                // else and throws.
                this == OtpVerificationViewModel::class.java -> OtpVerificationViewModel(
                    getApiService(
                        context
                    )
                )
                else ->
                    throw IllegalArgumentException("No model class known for $modelClass")
            }
        } as T
    }

    /**
     * Each call asks retrofitWithAuth for a new ApiService implementation, so view models never
     * share a service instance built here.
     */
    private fun getApiService(context: Context): ApiService {
        return (context as Examin8Application).retrofitWithAuth.create(ApiService::class.java)
    }

    /**
     * Same pattern as getApiService, but builds from the application's retrofit instead of
     * retrofitWithAuth, with the same cast requirement on the context.
     */
    private fun getApiServiceWithoutAuth(context: Context): ApiService {
        return (context as Examin8Application).retrofit.create(ApiService::class.java)
    }
}
