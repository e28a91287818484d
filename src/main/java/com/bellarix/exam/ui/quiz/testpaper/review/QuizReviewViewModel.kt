/*
 * Holds the state of the quiz review screens, shared by fragments that obtain it from the
 * activity. getAttempt loads the result in review mode into attempt or error. setQuestionDetails
 * publishes a section and question pair through loadQuestion to whoever observes it. The counter
 * fields are plain vars and nothing in this class changes them.
 */
package com.bellarix.exam.ui.quiz.testpaper.review

import androidx.lifecycle.MutableLiveData

import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quiz.testpaper.quizreview.QuestionDetails
import com.bellarix.exam.api.model.quiz.testpaper.result.QuizTestPaperResult
import com.bellarix.exam.core.ui.BaseViewModel

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class QuizReviewViewModel(
	private val apiService: ApiService,
) : BaseViewModel() {
	val attempt = MutableLiveData<QuizTestPaperResult>()
	val error = MutableLiveData<Throwable>()
	val loadQuestion = MutableLiveData<QuestionDetails>()
	var currentQuestion = 0
	var currentSection = 0
	var totalQuestion = 0
    var questionCounter = 1

	fun setQuestionDetails(sectionNo: Int, questionNo: Int) {
		loadQuestion.postValue(
			QuestionDetails(
				sectionNo,
				questionNo,
			)
		)
	}

	/**
	 * Makes the same call as the result screen, except that the last argument is "review";
	 * failures are both posted and logged.
	 */
	fun getAttempt(testpaperId: Int?, accessToken: Long?, userId: Int?) {
		val disposable = apiService.getQuizTestPaperResult(
				testpaperId,
				accessToken,
				userId,
				"review")
			.subscribeOn(Schedulers.io())
			.subscribe(
				{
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
