package com.bellarix.exam.ui.quiz.testpaper.taketest

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quiz.testpaper.info.QuizTestPaperInfo
import com.bellarix.exam.api.model.quiz.testpaper.info.QuizTestPaperResumeInfo
import com.bellarix.exam.api.model.quiz.testpaper.quizreview.QuestionDetails
import com.bellarix.exam.api.model.quiz.testpaper.submit.QuizTestPaperSubmit
import com.bellarix.exam.api.model.quiz.testpaper.taketest.QuizTestPaperTakeTest
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.QuizTestPaperTakeTestCleaned
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.TestPaperDeleteQuestionAttemptCleaned
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.TestPaperQuestionAttemptCleaned
import com.bellarix.exam.core.ui.BaseViewModel
import com.google.gson.Gson
import com.squareup.moshi.Moshi

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class AttemptQuizViewModel(private val apiService: ApiService, context: Context) : BaseViewModel() {
    // Acquire application context once
    private val appContext = context.applicationContext

    // LiveData for QuizTestPaperInfo
    val testPaperInfo = MutableLiveData<QuizTestPaperInfo>()

    // LiveData for QuizTestPaperResumeInfo
    val testPaperResumeInfo = MutableLiveData<QuizTestPaperResumeInfo>()
    //live data for the test paper
    val testPaper = MutableLiveData<QuizTestPaperTakeTest>()

    val submitResponse = MutableLiveData<QuizTestPaperSubmit>()
    var currentSection:Int=0
    var currentQuestion:Int=0

    val error = MutableLiveData<Throwable>()
    val errorSubmit = MutableLiveData<Throwable>()
    val objectiveAnswer = MutableLiveData<String>()

    var totalQuestion:Int=0
    val imageUri = MutableLiveData<Uri>()
    fun setUri(uri: Uri){
        // postValue allows this to be called from any thread. If several values are posted before
        // the main thread runs, observers see only the last one.
        imageUri.postValue(uri)
    }
    val submitTestPaper = MutableLiveData<Boolean>()
    fun submitTest(value:Boolean){
        submitTestPaper.postValue(value)
    }
    val loadQuestion = MutableLiveData<QuestionDetails>() // with question section and number
    /**
     * Each call wraps the section and question numbers into a new QuestionDetails for observers of
     * loadQuestion.
     */
    fun setQuestionDetails(sectionNo:Int,questionNo:Int) {
        loadQuestion.postValue(QuestionDetails(sectionNo, questionNo))
    }

    /**
     * The counter starts at 1, while currentSection and currentQuestion start at 0.
     */
    var questionCounter:Int=1

    // Method to fetch QuizTestPaperInfo
    fun getTestPaperInfo(testPaperId: Int?, accessToken: Long?) {
        // No observeOn is needed because postValue hands the result to the main thread itself.
        apiService.getQuizTestPaperInfo(testPaperId, accessToken)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { data -> testPaperInfo.postValue(data) },
                { throwable ->
                    error.postValue(throwable)
                    Timber.e(throwable, "Unable to get quiz test paper info")
                }
            ).also { disposables.add(it) }
    }

    // Method to fetch QuizTestPaperResumeInfo
    fun getTestPaperResumeInfo(testPaperId: Int?, accessToken: Long?) {
        apiService.getQuizTestPaperResumeInfo(testPaperId, accessToken)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { data -> testPaperResumeInfo.postValue(data) },
                { throwable ->
                    error.postValue(throwable)
                    Timber.e(throwable, "Unable to get quiz test paper info")
                }
            ).also { disposables.add(it) }
    }

    //method to fetch QuizTestPaperTakeTest
    fun getTestPaper(testPaperId: Int?, accessToken: Long?) {
        apiService.startQuizTestPaper(testPaperId, accessToken)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    saveTestDataToLocal(data)
                    testPaper.postValue(data)
                },
                { throwable ->
                    error.postValue(throwable)
                    Timber.e(throwable, "Unable to get quiz test paper")
                }
            ).also { disposables.add(it) }
    }
    /**
     * A successful save only logs. Failures are reported through the shared error stream, the same
     * one the fetch calls use.
     */
    fun saveTestPaperQuestionAttempt(testPaperId: Int?, accessToken: Long?,requestData:TestPaperQuestionAttemptCleaned){
        apiService.saveQuizTestPaperAttempt(requestData,testPaperId, accessToken)
          .subscribeOn(Schedulers.io())
          .subscribe(
               { data ->
                   Timber.d("Question saved successfully!")
               },
            { throwable ->
                error.postValue(throwable)
                Timber.e(throwable, "Unable to get quiz test paper")
            }
        ).also { disposables.add(it) }
    }

    /**
     * As with saving, only a failure reaches observers, through the shared error stream.
     */
    fun deleteTestPaperQuestionAttempt(testPaperId: Int?, accessToken: Long?,requestData:TestPaperDeleteQuestionAttemptCleaned){
        apiService.deleteQuizTestPaperAttempt(requestData,testPaperId, accessToken)
          .subscribeOn(Schedulers.io())
          .subscribe(
               { data ->
                   Timber.d("Answer reset successfully!")
               },
              { throwable ->
                  error.postValue(throwable)
                  Timber.e(throwable, "Unable to get quiz test paper")
              }
          ).also { disposables.add(it) }
    }
    //method to save the test paper to local shared pref
    fun saveTestDataToLocal(testPaperInfo: QuizTestPaperTakeTest) {
        // Convert from object to json string using gson
        val jsonString = Gson().toJson(testPaperInfo)

        // Get shared preferences and it's respective editor
        val sharedPreferences = appContext.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // Place data
        editor.putString("test_paper_info", jsonString)
        // Save data to local
        editor.apply()
    }

    //method to load the test paper from local
    fun loadTestDataFromLocal() {
        // Get shared preferences
        val sharedPreferences = appContext.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)

        // Get json string from shared preferences
        val retrievedJsonString = sharedPreferences.getString("test_paper_info", null)

        // Convert from json string to object using gson for further use
        val testPaper = Gson().fromJson(retrievedJsonString, QuizTestPaperTakeTest::class.java)

        // Makes data available to observers through live data
        this.testPaper.postValue(testPaper)
    }

    // clear all disposables on view model destroyed
    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every request still in flight, so their results are never posted after
        // the view model is gone.
        disposables.clear()
    }
    //method to submit test paper
    fun submitTestPaper(testPaperId: Int?, accessToken: Long?) {
        // This reads the last value delivered on the main thread. A postValue still pending from a
        // background callback is not yet visible here.
        val data=testPaper.value

        // The full paper is trimmed to the cleaned model before upload, and only that trimmed form
        // is sent to the server.
        val cleanedData = removeUnnecessaryFieldsFromJSON(data)
        apiService.submitQuizTestPaper(cleanedData,testPaperId, accessToken)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    submitResponse.postValue(data)
                },
                { throwable ->
                    errorSubmit.postValue(throwable)
                    // A submit failure goes to both streams. Observers of the general error and of
                    // the submit-specific error each receive it.
                    error.postValue(throwable)

                    Timber.e(throwable, "Unable to submit testpaper")
                }
            ).also { disposables.add(it) }
    }
    /**
     * Serializing with the full model and parsing with the cleaned model keeps only the fields the
     * cleaned model declares. Every other field in the JSON is dropped during parsing.
     */
    private fun removeUnnecessaryFieldsFromJSON(testPaperInfo: QuizTestPaperTakeTest?): QuizTestPaperTakeTestCleaned? {
        // Round-trip through JSON so only the fields of the cleaned model remain
        val moshi = Moshi.Builder().build()
        //first serialize the full test paper to a JSON string
        val firstTransformAdapter= moshi.adapter(QuizTestPaperTakeTest::class.java)
        //then parse it into the cleaned model, dropping fields it does not declare
        val adapter2 = moshi.adapter(QuizTestPaperTakeTestCleaned::class.java)
        val jsonObjectWithQuestionsAndAnswers= firstTransformAdapter.toJson(testPaperInfo)
        val finalJSONWithoutQuestionsAndAnswers= adapter2.fromJson(jsonObjectWithQuestionsAndAnswers)
        return finalJSONWithoutQuestionsAndAnswers
    }
}
