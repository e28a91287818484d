/*
 * Runs a timed test inside a WebView. The fragment loads a local HTML page and passes it
 * instructions and each question as Base64-encoded JSON through javascript: URLs. Answers come
 * back through the JavaScriptInterface bridge, which is exposed to the page as jsObject. The test
 * paper, the current section and question indices, and the counters all live in the
 * activity-scoped AttemptQuizViewModel; navigation changes those indices and then calls
 * showQuestion. Each navigation handler first saves the elapsed time of the question being left,
 * then moves, restarts the per-question chronometer from the new question's stored seconds, and
 * saves a copy of the paper locally once the test has started. A CountDownTimer tracks the whole
 * test and submits without asking when it finishes while the view exists; image answers go through
 * CameraFragment, the shared imageUri, a crop activity, onActivityResult and a multipart upload.
 */
package com.bellarix.exam.ui.quiz.testpaper.taketest

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import com.bellarix.exam.AppPreferences
import com.bellarix.exam.Examin8Application
import com.bellarix.exam.R
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quiz.testpaper.taketest.QuizTestPaperTakeTest
import com.bellarix.exam.api.model.quiz.testpaper.taketest.Section
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.TestPaperDeleteQuestionAttemptCleaned
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.TestPaperQuestionAttemptCleaned
import com.bellarix.exam.core.ui.BaseFragment
import com.bellarix.exam.databinding.FragmentTestSeriesTakeTestBinding
import com.bellarix.exam.ui.quiz.QuizDashboardActivity
import com.bellarix.exam.ui.quiz.attempts.QuizAttemptByIDActivity
import com.bellarix.exam.ui.quiz.testpaper.result.QuizResultActivity
import com.bellarix.exam.ui.quiz.testpaper.taketest.camera.CameraFragment
import com.bellarix.exam.ui.quiz.testpaper.taketest.review.QuizReviewFragment
import com.bellarix.exam.ui.quiz.testpaper.taketest.submitAnswer.SubmitAnswerFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

/**
 * Hosts one attempt of a test paper. It must sit inside AttemptQuizActivity, because several
 * methods cast activity to that type, and the cast throws ClassCastException for any other host.
 */
class AttemptQuizFragment : BaseFragment() {
    private var _binding: FragmentTestSeriesTakeTestBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window, which
     * is why the countdown callbacks test _binding first.
     */
    private val binding: FragmentTestSeriesTakeTestBinding get() = _binding!!
    /**
     * Scoped to the activity, so every fragment of that activity that asks for
     * AttemptQuizViewModel the same way gets this same instance and its indices.
     */
    private val viewModel: AttemptQuizViewModel by activityViewModels()
    /**
     * Parsed from a string argument in onCreate; it becomes null, not 0, when the argument is
     * missing.
     */
    private var testpaperId: Int? = 0
    private var accessToken: Long? = 0
    /**
     * Copied from the loaded paper's showResultImmediately; after a successful submit it chooses
     * QuizResultActivity over the dashboard.
     */
    private var isShowResultImmediate = false
    private var batchId: Int? = 0
    private var testSeriesId: Int? = 0
    /**
     * Path of the cache JSON written by writeJSONtoFile, kept so the submit-success observer can
     * delete that file.
     */
    private var fileName: String? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Whole-test countdown. It is cancelled in onDestroy rather than onDestroyView, so it can keep
     * ticking while no view exists.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Pending image upload, disposed in onDestroyView so its callbacks never touch a released
     * binding.
     */
    private var uploadDisposable: Disposable? = null
    /**
     * Bytes of the last cropped image, kept after the upload for the Base64 preview in
     * updateWebView.
     */
    private var byteArray: ByteArray? = null
    /**
     * Which answer slot the page asked for: true uses the aws fields and preview 1, false uses
     * aws2 and preview 2.
     */
    private var isFirstImage = true
    /**
     * Chooses which info request runs after the page loads and which LiveData
     * observeTestPaperInfoRequest watches.
     */
    private var canResumeTest: Boolean = false
    /**
     * Full test length in seconds, the paper's minutes times 60.
     */
    var maxTimeToSubmit: Int = 0
    /**
     * Seconds left on the countdown, not the test length; time taken is maxTimeToSubmit minus
     * this. Example: a 30-minute paper with 300 s already used gives maxTimeToSubmit 1800 and
     * testDuration 1500, so 300 s taken.
     */
    var testDuration: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        // toInt and toLong throw NumberFormatException on non-numeric text; a missing argument
        // yields null instead of the field's default.
        testpaperId = arguments?.getString(Companion.TESTPAPER_ID)?.toInt()
        accessToken = arguments?.getString(Companion.ACCESS_TOKEN)?.toLong()
        batchId = arguments?.getString(Companion.BATCH_ID)?.toInt()
        canResumeTest = arguments?.getBoolean(Companion.CAN_RESUME_TEST) ?: false
    }


    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTestSeriesTakeTestBinding.inflate(inflater)
        // Starts on the instruction screen with the header and question navigation hidden, which
        // also keeps setlocalData from saving anything yet.
        testStartStatus(false)
        // Asks for camera permission up front without opening the camera; if permission is already
        // granted, this call only sets CAMERA_PERMISSION.
        checkCameraPermission(false)

        // The start and resume confirmations run the same steps: reset the navigation buttons for
        // question 0, show the progress bar, fetch the paper and switch to the test layout. The
        // paper arrives later through observeTestPaper.
        binding.btnStartTest.setOnClickListener {
            AlertDialog.Builder(activity)
                .setTitle("")
                .setMessage(getString(R.string.test_series_start_confirm))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    val bundle = Bundle()
                    // Logs the id as text; a missing id is logged as the string "null".
                    bundle.putString("testpaper_id", testpaperId.toString())
                    firebaseAnalytics.logEvent("test_series_attempted", bundle)
                    binding.btnPrevious.isEnabled = false
                    binding.btnPrevious.compoundDrawablesRelative[0]?.setTint(Color.GRAY)
                    binding.btnNext.isEnabled = true
                    binding.btnNext.compoundDrawablesRelative[0]?.setTint(Color.BLACK)
                    binding.btnReviewLaterTest.visibility = View.VISIBLE
                    binding.btnReviewLaterDone.visibility = View.GONE
                    binding.llProgressBar.root.visibility = View.VISIBLE
                    // The network result is handled in observeTestPaper; nothing here waits for
                    // it.
                    viewModel.getTestPaper(testpaperId, accessToken)
                    testStartStatus(true)
                }
                .setNegativeButton(getString(R.string.no), null)
                .create()
                .show()
        }
        // This button is made visible only when the resume info arrives; its confirmation then
        // runs the same steps as start.
        binding.btnResumeTest.setOnClickListener {
            AlertDialog.Builder(activity)
                .setTitle("")
                .setMessage(getString(R.string.test_series_resume_confirm))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    val bundle = Bundle()
                    bundle.putString("testpaper_id", testpaperId.toString())
                    firebaseAnalytics.logEvent("test_series_attempted", bundle)
                    binding.btnPrevious.isEnabled = false
                    binding.btnPrevious.compoundDrawablesRelative[0]?.setTint(Color.GRAY)
                    binding.btnNext.isEnabled = true
                    binding.btnNext.compoundDrawablesRelative[0]?.setTint(Color.BLACK)
                    binding.btnReviewLaterTest.visibility = View.VISIBLE
                    binding.btnReviewLaterDone.visibility = View.GONE
                    binding.llProgressBar.root.visibility = View.VISIBLE
                    viewModel.getTestPaper(testpaperId, accessToken)
                    testStartStatus(true)
                }
                .setNegativeButton(getString(R.string.no), null)
                .create()
                .show()
        }

        // Order matters. The time is saved against the question being left before nextQuestion
        // changes the indices. The chronometer is restarted only afterwards, from the new
        // question's stored seconds.
        binding.btnNext.setOnClickListener {
            saveQuestionAttemptTime(viewModel.currentSection, viewModel.currentQuestion)
            nextQuestion()
            binding.btnPrevious.isEnabled = true
            binding.btnPrevious.compoundDrawablesRelative[0]?.setTint(Color.BLACK)
            isQuizLastQuestion()
            updateCounter()
            binding.currentQuestionTimer.stop()
            updateTimer()
            setlocalData()
        }
        // Marks the current question for review with "1" and advances. On the paper's last
        // question reviewLaterQuestion does not move, so only the Next button is disabled.
        binding.btnReviewLaterTest.setOnClickListener {
            saveQuestionAttemptTime(viewModel.currentSection, viewModel.currentQuestion)
            reviewLaterQuestion("1")
            binding.btnPrevious.isEnabled = true
            binding.btnPrevious.compoundDrawablesRelative[0]?.setTint(Color.BLACK)
            if (isQuizLastQuestion()) {
                binding.btnNext.isEnabled = false
                binding.btnNext.compoundDrawablesRelative[0]?.setTint(Color.GRAY)
            }
            updateCounter()
            binding.currentQuestionTimer.stop()
            updateTimer()
            setlocalData()
        }
        // Clears the review mark with "0" and then advances in the same way as the mark button.
        binding.btnReviewLaterDone.setOnClickListener {
            saveQuestionAttemptTime(viewModel.currentSection, viewModel.currentQuestion)
            reviewLaterQuestion("0")
            binding.btnPrevious.isEnabled = true
            binding.btnPrevious.compoundDrawablesRelative[0]?.setTint(Color.BLACK)
            if (isQuizLastQuestion()) {
                binding.btnNext.isEnabled = false
                binding.btnNext.compoundDrawablesRelative[0]?.setTint(Color.GRAY)
            }
            updateCounter()
            binding.currentQuestionTimer.stop()
            updateTimer()
            setlocalData()
        }
        // previousQuestion does nothing on the paper's first question; once that position is
        // reached, the Previous button is disabled.
        binding.btnPrevious.setOnClickListener {
            saveQuestionAttemptTime(viewModel.currentSection, viewModel.currentQuestion)
            previousQuestion()
            if (isQuizFirstQuestion()) {
                binding.btnPrevious.isEnabled = false
                binding.btnPrevious.compoundDrawablesRelative[0]?.setTint(Color.GRAY)
            }
            binding.btnNext.isEnabled = true
            binding.btnNext.compoundDrawablesRelative[0]?.setTint(Color.BLACK)
            updateCounter()
            binding.currentQuestionTimer.stop()
            updateTimer()
            setlocalData()
        }
        // Shows QuizReviewFragment as a dialog on the activity's fragment manager.
        binding.btnReview.setOnClickListener {
            val reviewFragment = QuizReviewFragment()
            reviewFragment.show(
                (this.activity as AttemptQuizActivity).supportFragmentManager,
                "QuizReviewFragment"
            )
        }
        // Asks for confirmation first, showing counts of attempted and not-attempted questions.
        binding.btnSubmit.setOnClickListener { submitTest() }

        // Both exit paths save the current paper locally before leaving. Close hands off to the
        // back dispatcher; exit asks first and then finishes the activity.
        binding.btnCloseTest.setOnClickListener {
            setlocalData()
            closeTest()
        }
        binding.btnExitTest.setOnClickListener {
            setlocalData()
            exitTest()
        }


        // All start controls begin hidden; the info observers reveal either the start button or
        // the resume button.
        binding.btnResumeTest.visibility = View.GONE
        binding.btnStartTest.visibility = View.GONE
        binding.btnReviewLaterTest.visibility = View.GONE

        // Observers are registered before the page loads, so the info response, which is requested
        // from onPageFinished, always has a listener.
        observeTestPaperInfoRequest()
        observeTestPaper()
        observeSubmitTestPaper()
        observeSubmitTestPaperError()
        observeSubmitQuiz()
        observeLoadQuestion()
        binding.llProgressBar.root.visibility = View.VISIBLE

        // JavaScript must be enabled: instructions, questions and previews are pushed as
        // javascript: URLs, and answers come back through jsObject.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = WebViewClient()
        // Exposes the inner class's @JavascriptInterface methods to page script under the name
        // jsObject. Those methods run on the WebView's background bridge thread, not the main
        // thread.
        binding.webView.addJavascriptInterface(JavaScriptInterface(), "jsObject")
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        binding.webView.isHapticFeedbackEnabled = false
        binding.webView.isLongClickable = false
        // Consumes every long press, so none is passed on to the WebView's own handling.
        binding.webView.setOnLongClickListener { true }
        // Every function called later through javascript: URLs, such as showInstruction,
        // showQuestion and the image previews, must exist in this page.
        binding.webView.loadUrl("file:///android_asset/testseries.html")
        // The client is replaced synchronously before the load completes, so the chosen
        // onPageFinished fires. Requesting info only after the page finishes lets the response's
        // showInstruction call find the page's script loaded.
        if (canResumeTest) {
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    viewModel.getTestPaperResumeInfo(testpaperId, accessToken)
                }
            }
        } else {
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    viewModel.getTestPaperInfo(testpaperId, accessToken)
                }
            }
        }

        // Both calls register more observers: one for typed objective answers and one for picked
        // image URIs.
        saveObjectiveAnswer()
        getImageUri()

        return binding.root
    }

    /**
     * Stops the per-question chronometer and drops any upload before clearing the binding; the
     * countdown keeps running until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.currentQuestionTimer.stop()
        uploadDisposable?.dispose()
        uploadDisposable = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownTimer?.cancel()
    }

    /**
     * Saves only after the test has started, when the header and navigation are visible. The
     * paper's total timeTaken is refreshed first. The paper is then written to JSON and read back
     * with Moshi, so saveTestDataToLocal receives a separate object built from that JSON, not the
     * LiveData value.
     */
    private fun setlocalData() {
        if (binding.clTestHeader.isVisible && binding.clQuestionNavigation.isVisible) {
            viewModel.testPaper.value?.timeTaken = (maxTimeToSubmit - testDuration)
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<QuizTestPaperTakeTest> =
                moshi.adapter(QuizTestPaperTakeTest::class.java)
            // Throws IllegalStateException if Moshi reads the JSON back as null.
            val testPaperFilter = jsonAdapter.fromJson(jsonAdapter.toJson(viewModel.testPaper.value)) ?: throw IllegalStateException("Deserialized test paper is null")
            viewModel.saveTestDataToLocal(testPaperFilter)
        }
    }

    /**
     * The instruction screen and the test screen are mutually exclusive; setlocalData uses the
     * test screen's visibility as its started flag.
     */
    private fun testStartStatus(testPaperStarted: Boolean) {
        if (testPaperStarted) {
            binding.clCloseTest.visibility = View.GONE
            binding.clStartTest.visibility = View.GONE
            binding.clTestHeader.visibility = View.VISIBLE
            binding.clQuestionNavigation.visibility = View.VISIBLE
        } else {
            binding.clCloseTest.visibility = View.VISIBLE
            binding.clStartTest.visibility = View.VISIBLE
            binding.clTestHeader.visibility = View.GONE
            binding.clQuestionNavigation.visibility = View.GONE
        }
    }

    /**
     * Counts attempted questions across all sections before asking, then submits. askFirst=false
     * skips the dialog; onFinish uses it when time runs out.
     */
    private fun submitTest(askFirst: Boolean = true) {
        var attempted = 0
        var notAttempted = 0
        try {
            // A question counts as attempted only when attemptedQuestion parses to 1; "0", null
            // and any other value count as not attempted. Example: sections of 4 and 6 questions
            // with 7 marked "1" show Attempted: 7, Not Attempted: 3.
            viewModel.testPaper.value?.sections?.forEachIndexed { index, _ ->
                viewModel.testPaper.value?.sections?.get(index)?.questions?.size?.minus(1)
                    ?.let { range ->
                        (0..range).forEach {
                            if (viewModel.testPaper.value?.sections?.get(index)?.questions?.get(it)?.attemptedQuestion?.toInt() == 1) {
                                attempted++
                            } else {
                                notAttempted++
                            }
                        }
                    }

            }
        } catch (error: Error) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        // Submission steps, in order: cancel the countdown so onFinish cannot submit again, store
        // the current question's time, set the paper's total timeTaken, stop the chronometer,
        // write the cache file, then call the API. The outcome comes back through submitResponse
        // or errorSubmit.
        val submit = {
                countdownTimer?.cancel()
                binding.llProgressBar.root.visibility = View.VISIBLE
                saveQuestionAttemptTime(viewModel.currentSection, viewModel.currentQuestion)
                var tTaken = maxTimeToSubmit - testDuration
                viewModel.testPaper.value?.timeTaken = tTaken
                binding.currentQuestionTimer.stop()
                writeJSONtoFile()
                viewModel.submitTestPaper(testpaperId, accessToken)
            }
        // Runs the submission at once and returns its Unit result, so no dialog is built.
        if (!askFirst) return submit()
        AlertDialog.Builder(activity)
            .setTitle("")
            .setMessage(getString(R.string.submit_confirmation) + "\n\nAttempted: " + attempted + "\nNot Attempted: " + notAttempted)
            .setPositiveButton(getString(R.string.yes)) { _, _ -> submit() }
            .setNegativeButton(getString(R.string.no), null)
            .create()
            .show()
    }

    /**
     * Resubmit calls the API again with the same paper and does not rewrite the cache file. Exit
     * leaves without submitting.
     */
    private fun showResubmitDialog() {
        AlertDialog.Builder(activity)
            .setTitle("Error")
            .setMessage(R.string.error_submit_quiz)
            .setPositiveButton(getString(R.string.resubmit)) { _, _ ->
                viewModel.submitTestPaper(testpaperId, accessToken)
            }
            .setNegativeButton(getString(R.string.exit)) { _, _ ->
                goToQuizDashboard()
            }
            .create()
            .show()
    }

    /**
     * Stores the whole seconds between the chronometer base and now on the question at the given
     * indices. Because updateTimer sets the base back by the earlier time, the result is
     * cumulative. Example: a base set 45 s back plus 20 s spent now gives "65". Callers must pass
     * the indices of the question being left, before they change them.
     */
    fun saveQuestionAttemptTime(currentSection: Int, currentQuestion: Int) {
        val currentQuestionData =
            viewModel.testPaper.value?.sections?.get(currentSection)?.questions?.get(currentQuestion)
        val b: Long = binding.currentQuestionTimer.base
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Integer division drops partial seconds.
        currentQuestionData?.timeTaken = ((elapsedRealtime - b) / 1000).toString()
        setlocalData()
    }

    /**
     * Restarts the chronometer so it shows the current question's saved seconds: base = now −
     * timeTaken × 1000. A null or 0 value starts from zero. Example: timeTaken "90" sets the base
     * 90,000 ms back, so the display starts at 1:30.
     */
    private fun updateTimer() {
        val currentQuestionData =
            viewModel.testPaper.value?.sections?.get(viewModel.currentSection)?.questions?.get(
                viewModel.currentQuestion
            )
        // Throws NumberFormatException if the stored text is not a whole number.
        val timeTaken: Int? = currentQuestionData?.timeTaken?.toInt()

        if (timeTaken != null) {
            if (timeTaken != 0) {
                val b: Long = SystemClock.elapsedRealtime() - timeTaken.toLong() * 1000
                binding.currentQuestionTimer.base = b
            } else {
                binding.currentQuestionTimer.base = SystemClock.elapsedRealtime()
            }
        } else {
            binding.currentQuestionTimer.base = SystemClock.elapsedRealtime()
        }
        binding.currentQuestionTimer.start()
        setlocalData()
    }

    /**
     * The counter shows the position within the current section, not across the whole paper.
     */
    private fun updateCounter() {
        binding.currentQuestion.text = viewModel.questionCounter.toString()
        binding.totalQuestion.text = viewModel.totalQuestion.toString()
    }

    /**
     * batchId 1 goes to QuizAttemptByIDActivity with only the institute id. Any other value, null
     * included, goes to QuizDashboardActivity with the batch id. CLEAR_TOP removes activities
     * above the target when it is already in the back stack, and this activity is finished either
     * way.
     */
    private fun goToQuizDashboard() {
        if (batchId == 1) {
            val intent = Intent(context, QuizAttemptByIDActivity::class.java).apply {
                putExtra("instituteId", AppPreferences.instituteId)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
            (activity as AttemptQuizActivity).finish()
        } else {
            val intent = Intent(context, QuizDashboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("instituteId", AppPreferences.instituteId)
                putExtra(BATCH_ID, this@AttemptQuizFragment.batchId)
            }
            startActivity(intent)
            (activity as AttemptQuizActivity).finish()
        }

    }

    /**
     * Finishes the activity without submitting; the caller has already saved local data.
     */
    private fun exitTest() {
        AlertDialog.Builder(activity)
            .setTitle("")
            .setMessage(getString(R.string.close_confirmation))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                requireActivity().finish()
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .create()
            .show()
    }

    /**
     * Leaves through the activity's back dispatcher, so any back callback registered there decides
     * what happens.
     */
    private fun closeTest() {

        (activity as AttemptQuizActivity).onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Watches only the LiveData that matches the request chosen in onCreateView.
     */
    private fun observeTestPaperInfoRequest() {
        if (canResumeTest) {
            viewModel.testPaperResumeInfo.observe(viewLifecycleOwner) {
                val message =
                    "Your quiz was not submitted. Click on continue button if you want to resume the quiz."
                // The text is Base64-encoded so it can sit inside the single-quoted JavaScript
                // string without escaping, since Base64 uses only letters, digits, +, / and =. The
                // page's showInstruction receives the encoded text.
                val messageBytes = message.toByteArray()
                val encodedMessage = Base64.encodeToString(messageBytes, Base64.NO_WRAP)
                val finalMessage = "javascript:showInstruction('$encodedMessage');"
                binding.webView.loadUrl(finalMessage)
                // The resume path shows only the resume button.
                binding.btnResumeTest.visibility = View.VISIBLE
                binding.btnStartTest.visibility = View.GONE
                binding.llProgressBar.root.visibility = View.GONE
            }
        } else {
            viewModel.testPaperInfo.observe(viewLifecycleOwner) {
                // Empty instructions fall back to a fixed prompt.
                val message: String = it.instructions
                val messageBytes: ByteArray = if (message.isEmpty()) {
                    "Please click below button to start the Test".toByteArray()
                } else {
                    message.toByteArray()
                }
                val encodedMessage = Base64.encodeToString(messageBytes, Base64.NO_WRAP)
                val finalMessage = "javascript:showInstruction('$encodedMessage');"
                binding.webView.loadUrl(finalMessage)
                val root = binding.llProgressBar.root
                binding.btnResumeTest.visibility = View.GONE
                binding.btnStartTest.visibility = View.VISIBLE
                root.visibility = View.GONE
            }
        }
    }

    /**
     * Runs each time the paper LiveData emits. It builds the section buttons, renders the current
     * question, restarts the chronometer and replaces the countdown.
     */
    private fun observeTestPaper() {
        viewModel.testPaper.observe(viewLifecycleOwner) {
            showAvailableSection(it)
            showAttemptMessage()
            isShowResultImmediate = it.showResultImmediately
            binding.llProgressBar.root.visibility = View.GONE
            binding.questionHeader.visibility = View.VISIBLE
            binding.btnPrevious.isEnabled = false
            binding.btnPrevious.compoundDrawablesRelative[0]?.setTint(Color.GRAY)
            // Hands the page the paper's question-type table as a script constant before any
            // question is shown.
            binding.webView.loadUrl("javascript:const questionTypes = " + Gson().toJson(it.questionTypesBase) + ";")
            val currentQuestionData =
                viewModel.testPaper.value?.sections?.get(viewModel.currentSection)?.questions?.get(
                    viewModel.currentQuestion
                )
            val timeTaken: Int? = currentQuestionData?.timeTaken?.toInt()

            // Uses the same base calculation as updateTimer, so a resumed question continues from
            // its stored seconds.
            if (timeTaken != null) {
                if (timeTaken != 0) {
                    val b: Long = SystemClock.elapsedRealtime() - timeTaken.toLong() * 1000
                    binding.currentQuestionTimer.base = b
                } else {
                    binding.currentQuestionTimer.base = SystemClock.elapsedRealtime()
                }
            } else {
                binding.currentQuestionTimer.base = SystemClock.elapsedRealtime()
            }
            binding.currentQuestionTimer.start()
            // This shows the current question, the same one the timer above is set from
            // viewModel.currentSection and currentQuestion.
            showQuestion(viewModel.currentSection, viewModel.currentQuestion)
            // The totals come from the current section only.
            it.sections?.get(viewModel.currentSection)?.questions?.size?.let { totalQuestion ->
                viewModel.totalQuestion = totalQuestion
            }
            updateCounter()
            // The paper's duration is in minutes, while both fields are in seconds. Example:
            // testDuration 45 and timeTaken 600 give 2100 s left and a 2700 s maximum.
            testDuration = it.testDuration * 60 - it.timeTaken.toInt()
            maxTimeToSubmit = it.testDuration * 60

            testSeriesId = it.testPaperID
            // Any older countdown is cancelled first, so two timers never run at once.
            countdownTimer?.cancel()
            countdownTimer = object :
                CountDownTimer((it.testDuration * 60L - it.timeTaken.toInt()) * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Seconds left, so the time taken sent is maxTimeToSubmit - testDuration.
                    testDuration = (millisUntilFinished / 1000).toInt()
                    // The timer outlives the view, so UI updates are skipped once _binding is
                    // cleared.
                    if (_binding != null) {
                        binding.tvCurrentRemainingTime.setTime(millisUntilFinished)
                        if (millisUntilFinished < 10000L) {
                                if (millisUntilFinished < 60000L) {
                                    binding.tvCurrentRemainingTime.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(), R.color.colorPink
                                        )
                                    )
                                    binding.ivTimer.setColorFilter(
                                        ContextCompat.getColor(
                                            requireContext(), R.color.colorPink
                                        ), PorterDuff.Mode.SRC_IN
                                    )
                                }
                        }
                    }
                }

                // Time is up: the paper is submitted without asking.
                override fun onFinish() {
                    // Zero seconds left makes the submitted timeTaken the full maxTimeToSubmit.
                    // Without a view, no submission happens here.
                    testDuration = 0
                    if (_binding != null) submitTest(askFirst = false)
                }
            }.start()
        }
    }

    /**
     * Shows the attempt-limit banner for the current section only when the paper has optional
     * section questions and the section has a limit. Example: a limit of 5 shows "Attempt any 5
     * questions from this section".
     */
    private fun showAttemptMessage() {
        val secQuesLimit = viewModel.testPaper.value?.sections?.get(
            viewModel.currentSection
        )?.secQuesLimit
        viewModel.testPaper.value?.let {
            if (it.hasOptSecQues && secQuesLimit != null) {
                binding.layoutAttempt.visibility = View.VISIBLE
                binding.tvMessage.text = " Attempt any $secQuesLimit questions from this section"
            } else {
                binding.layoutAttempt.visibility = View.GONE
            }
        }
    }

    /**
     * Builds one button per section, but only when there are two or more sections. With a single
     * section no buttons exist, so the select and unselect helpers find no child and do nothing.
     * Each button's position in the row equals its section index and its id.
     */
    private fun showAvailableSection(testpaper: QuizTestPaperTakeTest?) {
        if (testpaper != null) {
            val sections = testpaper.sections
            if (sections != null && sections.size > 1) {
                binding.svShowSection.visibility = View.VISIBLE
                binding.showSection.removeAllViews()
                var i: Int = 0
                sections.forEach { section ->
                    val button = Button(context)
                    // i is passed by value, so each button keeps its own section index and opens
                    // that section's first question.
                    button.setOnClickListener(getOnClickDoSomething(i, 0))
                    button.id = i
                    button.text = section.testSectionName
                    button.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The height, padding and margins are raw pixel values.
                    button.layoutParams.height = 100
                    button.setPadding(16, 0, 16, 0)
                    val params = button.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(4, 0, 6, 0)
                    binding.showSection.addView(button)

                    // Highlights the button for viewModel.currentSection; the other buttons get
                    // the outline style.
                    if (viewModel.currentSection != i) {
                        button.setTextColor(Color.parseColor("#55bbea"))
                        button.setBackgroundResource(R.drawable.button_border_blue)
                    } else {
                        button.setBackgroundResource(R.drawable.corner_rounded_blue_background)
                        button.setTextColor(Color.WHITE)
                    }
                    i++
                }
            }
        }
    }

    /**
     * Outlines every section button, then saves the paper. Exceptions are recorded to Crashlytics
     * rather than thrown.
     */
    private fun resetAllSectionButtons() {
        try {
            val size = viewModel.testPaper.value?.sections?.size
            if (size != null) {
                for (i in 0 until size) {
                    unselectSectionButtonAt(i)

                }
            }
            setlocalData()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The childCount guard skips indices that have no button, as with a single-section paper.
     */
    private fun unselectSectionButtonAt(index: Int) {
        if (binding.showSection.childCount > index) {
            val button: Button = binding.showSection.getChildAt(index) as Button
            button.setBackgroundResource(R.drawable.button_border_blue)
            button.setTextColor(Color.parseColor("#55bbea"))
            setlocalData()
        }
    }

    private fun selectSectionButtonAt(index: Int) {
        if (binding.showSection.childCount > index) {
            val button: Button = binding.showSection.getChildAt(index) as Button
            button.setBackgroundResource(R.drawable.corner_rounded_blue_background)
            button.setTextColor(Color.WHITE)
        }
    }

    /**
     * Builds the click handler for a section button. The time is saved against the old question
     * before setCurrentSection changes the indices and renders the new one; setQuestionCounter
     * then restarts the chronometer.
     */
    private fun getOnClickDoSomething(section: Int, question: Int): View.OnClickListener {
        return View.OnClickListener {
            saveQuestionAttemptTime(viewModel.currentSection, viewModel.currentQuestion)
            setCurrentSection(section, question)
            setSectionColor(section)
            setQuestionCounter(section, question)
            showAttemptMessage()
        }
    }

    /**
     * question + 1 gives the 1-based display counter. Previous is disabled only at section 0
     * question 0, and Next only at the paper's last question, so both stay enabled across section
     * borders.
     */
    private fun setQuestionCounter(section: Int, question: Int) {
        viewModel.questionCounter = question + 1
        viewModel.testPaper.value?.sections?.get(section)?.questions?.size?.let { totalQuestion ->
            viewModel.totalQuestion = totalQuestion
        }
        if (isQuizFirstQuestion()) {
            binding.btnPrevious.isEnabled = false
            binding.btnPrevious.compoundDrawablesRelative[0]?.setTint(Color.GRAY)
        } else {
            binding.btnPrevious.isEnabled = true
            binding.btnPrevious.compoundDrawablesRelative[0]?.setTint(Color.BLACK)
        }

        if (isQuizLastQuestion()) {
            binding.btnNext.isEnabled = false
            binding.btnNext.compoundDrawablesRelative[0]?.setTint(Color.GRAY)
        } else {
            binding.btnNext.isEnabled = true
            binding.btnNext.compoundDrawablesRelative[0]?.setTint(Color.BLACK)
        }
        updateCounter()
        binding.currentQuestionTimer.stop()
        updateTimer()
        setlocalData()
    }

    /**
     * Resets every button, then selects one, leaving only the given section highlighted.
     */
    private fun setSectionColor(section: Int) {
        try {
            resetAllSectionButtons()
            selectSectionButtonAt(section)
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * For papers with optional section questions and a positive section limit, the section's
     * attempt count moves from the old status to the new one, and secQuesLimitExceed is then
     * recomputed. The old status must be read before attemptedQuestion is overwritten below.
     * Example: limit 3, count 3, status "0"→"1" gives count 4 and exceeded true.
     */
    private fun setQuestionAttempted(section: Int, question: Int, success: String) {
        // Returns silently if the paper has not loaded yet.
        val testPaper = viewModel.testPaper.value ?: return
        val secQuesLimit = testPaper.sections?.get(section)?.secQuesLimit

        if (secQuesLimit != null && testPaper.hasOptSecQues && secQuesLimit > 0) {
            val prev_status =
                testPaper.sections?.get(section)?.questions?.get(question)?.attemptedQuestion
            updateSectionAttemptCount(
                prev_status,
                success,
                testPaper.sections!![section]
            )
            testPaper.sections!![section].secQuesLimitExceed =
                isSecQuesLimitExceededFunc(
                    section,
                    testPaper
                )
        }
        // The status is written for every paper, whether or not it has a limit.
        testPaper.sections?.get(section)?.questions?.get(question)?.attemptedQuestion = success
        showLimitExceedAlert(section)
        setlocalData()
    }

    /**
     * Stores "1" or "0" as the review mark and leaves attempt counts unchanged.
     */
    private fun setQuestionReviewLater(section: Int, question: Int, success: String) {
        val testPaper = viewModel.testPaper.value ?: return
        testPaper.sections?.get(section)?.questions?.get(question)?.reviewLaterQuestion =
            success
        showLimitExceedAlert(section)
        setlocalData()
    }

    // Shows or hides the warning when a section's attempt limit is exceeded
    private fun showLimitExceedAlert(section: Int) {
        val testPaper = viewModel.testPaper.value
        testPaper?.sections?.get(section)?.let { currentSection ->
            if (testPaper.hasOptSecQues && currentSection.secQuesLimitExceed) {
                val secQuesLimit = currentSection.secQuesLimit
                val secquesLim = currentSection.secQuesLimit
                val text =
                    "You have attempted more than $secQuesLimit questions in this section. Only first $secquesLim questions will be considered for evaluation.  You can clear any extra attempt using clear option"

                // post queues these view changes on the main thread, because this runs from
                // JavaScriptInterface callbacks on the bridge thread.
                binding.layoutAttemptMessage.post {
                    binding.layoutAttemptMessage.visibility = View.VISIBLE
                }
                binding.tvAlertMessage.post {
                    binding.tvAlertMessage.text = text
                }
            }
            // The banner is hidden only for papers with optional section questions; for other
            // papers it is left as it is.
            if (testPaper.hasOptSecQues && !currentSection.secQuesLimitExceed) {
                binding.layoutAttemptMessage.post {
                    binding.layoutAttemptMessage.visibility = View.GONE
                }
            }
        }

    }

    //use in SetAttempted()
    private fun updateSectionAttemptCount(
        prev_status: String?,
        new_status: String,
        section: Section?
    ) {
        // Only a change of status moves the count: a change to "1" adds one, a change to "0"
        // subtracts one, and any other value leaves it alone. Example: prev null and new "1" adds
        // one. secAttemptQues must be non-null here, or !! throws.
        if (prev_status != new_status) {
            if (new_status == "1") {
                section?.secAttemptQues = section?.secAttemptQues!! + 1;
            }
            if (new_status == "0") {
                section?.secAttemptQues = section?.secAttemptQues!! - 1;
            }
        }
    }

    /**
     * True only when the count is strictly above the limit: 5 of 5 is fine, 6 of 5 is exceeded. A
     * null count or limit gives false.
     */
    private fun isSecQuesLimitExceededFunc(
        section: Int,
        data: QuizTestPaperTakeTest?
    ): Boolean {
        val sec_attempt = data?.sections?.get(section)?.secAttemptQues
        val sec_limit = data?.sections?.get(section)?.secQuesLimit
        return sec_attempt != null && sec_limit != null && sec_attempt > sec_limit
    }

    private fun setQuestionViewedStatus(section: Int, question: Int, success: Boolean) {
        viewModel.testPaper.value?.sections?.get(section)?.questions?.get(question)?.viewedQuestion =
            success
    }

    /**
     * On success, deletes the cache JSON written by writeJSONtoFile, with failures recorded to
     * Crashlytics. It then opens the results when the paper shows results immediately, or returns
     * to the dashboard otherwise.
     */
    private fun observeSubmitTestPaper() {
        viewModel.submitResponse.observe(
            viewLifecycleOwner
        ) {
            Toast.makeText(context, "Test paper submitted successfully", Toast.LENGTH_SHORT).show()
            try {
                var file: File? = fileName?.let { File(it) }
                if (file?.exists() == true) {
                    file.delete()
                }
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }

            if (isShowResultImmediate) {
                val intent = Intent(context, QuizResultActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra(TESTPAPER_ID, testpaperId)
                    putExtra(ACCESS_TOKEN, accessToken.toString())
                }
                startActivity(intent)
                requireActivity().finish()
            } else {
                goToQuizDashboard()
            }
        }
    }

    /**
     * Every submit failure offers a choice between resubmitting and exiting.
     */
    private fun observeSubmitTestPaperError() {
        viewModel.errorSubmit.observe(
            viewLifecycleOwner
        ) { showResubmitDialog() }
    }

    /**
     * Posting true requests a submit, which still goes through the confirmation dialog; false is
     * ignored.
     */
    private fun observeSubmitQuiz() {
        viewModel.submitTestPaper.observe(viewLifecycleOwner) { if (it) submitTest() }
    }

    /**
     * Jumps to the section and question carried by the emitted value, in the same order as a
     * section button: save the old time, move, highlight, update counters and timer, then show the
     * banner.
     */
    private fun observeLoadQuestion() {
        viewModel.loadQuestion.observe(viewLifecycleOwner) {
            saveQuestionAttemptTime(viewModel.currentSection, viewModel.currentQuestion)
            setCurrentSection(it.sectionNo, it.questionNo)
            setSectionColor(it.sectionNo)
            setQuestionCounter(it.sectionNo, it.questionNo)
            showAttemptMessage()
        }

    }

    /**
     * True only on the first question of the whole paper.
     */
    private fun isQuizFirstQuestion(): Boolean {
        return viewModel.currentSection == 0 && viewModel.currentQuestion == 0
    }

    /**
     * Last question of the last section. Example: with 3 sections, currentSection 2 and
     * currentQuestion 9 in a 10-question section give true. Null sections give false.
     */
    private fun isQuizLastQuestion(): Boolean {
        return ((viewModel.testPaper.value?.sections?.size == viewModel.currentSection + 1) && (viewModel.testPaper.value?.sections?.get(
            viewModel.currentSection
        )?.questions?.size == viewModel.currentQuestion + 1))
    }

    /**
     * First question of the current section, whichever section that is.
     */
    private fun isFirstQuestionSection(): Boolean {
        return viewModel.currentQuestion == 0
    }

    private fun setCurrentSection(currentSection: Int, currentQuestion: Int) {
        viewModel.currentSection = currentSection
        viewModel.currentQuestion = currentQuestion
        showQuestion(viewModel.currentSection, viewModel.currentQuestion)
    }

    /**
     * Last question of a section that is not the final one; true means Next moves into the
     * following section. Example: with 3 sections, currentSection 1 holding 10 questions and
     * currentQuestion 9 give true.
     */
    private fun isLastQuestionSection(): Boolean {
        return ((viewModel.testPaper.value?.sections?.size?.let { it > viewModel.currentSection + 1 } == true) && (viewModel.testPaper.value?.sections?.get(
            viewModel.currentSection
        )?.questions?.size == viewModel.currentQuestion + 1))
    }

    /**
     * The type checks compare questionBaseType with fixed codes. Null matches none of them, and
     * any other code falls through to the single-option branch of saveQuestionAttempt.
     */
    private fun isMrq(q_type: Int?): Boolean {
        return q_type != null && q_type == 2
    }

    private fun isFillInTheBlanksQuestion(q_type: Int?): Boolean {
        return q_type != null && q_type == 18
    }

    private fun isSubjectiveQuestion(q_type: Int?): Boolean {
        return q_type != null && q_type == 5
    }

    private fun isNumericalQuestion(q_type: Int?): Boolean {
        return q_type != null && q_type == 16
    }


    /**
     * Equal when both are lists of the same size and every element of the first appears in the
     * second, so order is ignored: [3, 5] equals [5, 3]. A non-list or null argument gives false.
     */
    private fun areListsEqual(arr1: Any?, arr2: Any?): Boolean {
        if (arr1 is List<*> && arr2 is List<*>) {
            if (arr1.size != arr2.size) return false
            for (item in arr1) {
                if (!arr2.contains(item)) return false
            }
            return true
        } else {
            return false  // either input is not a list
        }
    }
    /**
     * Sends the current question's answer to the server only when it differs from the last one
     * sent, and returns whether a request was made. It branches on questionBaseType and stores the
     * new answer in the matching previous* field, so repeating the same answer sends nothing.
     */
    fun saveQuestionAttempt(): Boolean {
        val currentQuestion =
            viewModel.testPaper.value?.sections?.get(viewModel.currentSection)?.questions?.get(
                viewModel.currentQuestion
            )
        var MRQAnswers: List<Int> = ArrayList()
        var singleAnswer: Int? = null
        var userAnswer: String? = null
        // Numerical and subjective answers come from solutions[0]; empty or unchanged text sends
        // nothing.
        if (isNumericalQuestion(currentQuestion?.questionBaseType)) {
            userAnswer = currentQuestion?.solutions?.getOrNull(0)?.userAnswer
            if (currentQuestion?.previousUserAnswer == userAnswer || userAnswer.isNullOrEmpty())
                return false
            else
                currentQuestion?.previousUserAnswer = userAnswer
        } else if (isSubjectiveQuestion(currentQuestion?.questionBaseType)) {
            userAnswer = currentQuestion?.solutions?.getOrNull(0)?.userAnswer
            if (currentQuestion?.previousUserAnswer == userAnswer || userAnswer.isNullOrEmpty())
                return false
            else
                currentQuestion?.previousUserAnswer = userAnswer
        } else if (isFillInTheBlanksQuestion(currentQuestion?.questionBaseType)) {
            // Fill-in answers come from alternateSolutions[0]. The text is compared with the first
            // element of previousUserAnswer when that value is a list, and empty text sends
            // nothing.
            userAnswer = currentQuestion?.alternateSolutions?.getOrNull(0)?.userAnswer
            if (currentQuestion?.previousUserAnswer.let { it as? List<*> }
                    ?.firstOrNull() == userAnswer || userAnswer.isNullOrEmpty())
                return false
            else
                currentQuestion?.previousUserAnswer = userAnswer
        } else if (isMrq(currentQuestion?.questionBaseType)) {
            // Collects the ids of options whose selected is "1". Nothing is sent when none is
            // selected, or when the set matches previousMRQAnswer in any order.
            MRQAnswers = currentQuestion?.options?.filter { it.selected == "1" }?.map { it.optionID }?.toMutableList()
                ?: mutableListOf()
            if (areListsEqual(currentQuestion?.previousMRQAnswer, MRQAnswers) || MRQAnswers.isEmpty())
                return false
            else
                currentQuestion?.previousMRQAnswer  = MRQAnswers
        } else {
            // Single choice takes the first selected option's id. With nothing selected and
            // nothing sent before, both values are null and nothing is sent; deselecting an option
            // that was sent sends null.
            singleAnswer = currentQuestion?.options?.firstOrNull { it.selected == "1" }?.optionID
            if (currentQuestion?.previousAnswer == singleAnswer)
                return false
            else
                currentQuestion?.previousAnswer = singleAnswer
        }
        binding.llProgressBar.root.visibility = View.VISIBLE
        // Only the matching branch's field is filled; the others keep their starting values, which
        // are null text, a null option and an empty list.
        val testPaperQuestionAttempt = TestPaperQuestionAttemptCleaned(
            userAnswer, singleAnswer, MRQAnswers,
            currentQuestion?.questionID,
            currentQuestion?.timeTaken
        )
        // The view model handles the request and its result.
        viewModel.saveTestPaperQuestionAttempt(testpaperId, accessToken, testPaperQuestionAttempt)
        binding.llProgressBar.root.visibility = View.GONE
        return true
    }
    /**
     * Clears the stored previous answers, so the next saveQuestionAttempt sends even an answer
     * equal to the old one; then asks the server to delete this question's attempt. It is reached
     * from the bridge thread, so the progress bar is changed through runOnUiThread.
     */
    fun deleteQuestionAttempt() {
        val currentQuestion =
            viewModel.testPaper.value?.sections?.get(
                viewModel.currentSection
            )?.questions?.get(viewModel.currentQuestion)

        val testPaperDeleteQuestionAttempt = TestPaperDeleteQuestionAttemptCleaned(currentQuestion?.questionID)
        currentQuestion?.previousUserAnswer = ""
        currentQuestion?.previousAnswer = null
        currentQuestion?.previousMRQAnswer = ArrayList<Int>()

        requireActivity().runOnUiThread {
            binding.llProgressBar.root.visibility = View.VISIBLE
        }
        viewModel.deleteTestPaperQuestionAttempt(testpaperId, accessToken, testPaperDeleteQuestionAttempt)

        requireActivity().runOnUiThread {
            binding.llProgressBar.root.visibility = View.GONE
        }

    }
    /**
     * Sends the current answer first. On the paper's last question it opens the submit dialog and
     * stays put. Otherwise it moves to the next question, or into question 0 of the next section
     * with the counter reset to 1 and the total set to that section's size, then renders.
     */
    private fun nextQuestion() {
        saveQuestionAttempt()
        if(isQuizLastQuestion()) {
            submitTest()
        }
        else {
            if (isLastQuestionSection()) {
                viewModel.currentSection += 1
                viewModel.currentQuestion = 0
                viewModel.questionCounter = 1
                viewModel.testPaper.value?.sections?.get(viewModel.currentSection)?.questions?.size?.let {
                    viewModel.totalQuestion = it
                }
                setSectionColor(viewModel.currentSection)
                showAttemptMessage()
            } else {
                viewModel.currentQuestion += 1
                viewModel.questionCounter += 1
            }
            showQuestion(viewModel.currentSection, viewModel.currentQuestion)
        }

    }

    /**
     * Stores the mark on the current question, then moves like nextQuestion but without sending an
     * answer; on the paper's last question it stays put.
     */
    private fun reviewLaterQuestion(status: String) {
        setQuestionReviewLater(viewModel.currentSection, viewModel.currentQuestion, status)
        if (!isQuizLastQuestion()) {
            if (isLastQuestionSection()) {
                viewModel.currentSection += 1
                viewModel.currentQuestion = 0
                viewModel.questionCounter = 1
                viewModel.testPaper.value?.sections?.get(viewModel.currentSection)?.questions?.size?.let {
                    viewModel.totalQuestion = it
                }
                setSectionColor(viewModel.currentSection)
                showAttemptMessage()
            } else {
                viewModel.currentQuestion += 1
                viewModel.questionCounter += 1
            }
            showQuestion(viewModel.currentSection, viewModel.currentQuestion)
        }
    }

    /**
     * Moving back from a section's first question lands on the previous section's last question.
     * Example: a previous section of 8 questions gives currentQuestion 7 and counter 8. If that
     * section's question list is null, the indices stay unchanged and the same question is shown
     * again.
     */
    private fun previousQuestion() {
        if (!isQuizFirstQuestion()) {
            if (isFirstQuestionSection()) {
                val previousSectionTotalQuestion =
                    viewModel.testPaper.value?.sections?.get(viewModel.currentSection - 1)?.questions?.size
                previousSectionTotalQuestion?.let {
                    viewModel.currentSection -= 1
                    viewModel.currentQuestion = it - 1
                    viewModel.questionCounter = it
                    viewModel.totalQuestion = it
                    setSectionColor(viewModel.currentSection)
                    showAttemptMessage()
                }
            } else {
                viewModel.currentQuestion -= 1
                viewModel.questionCounter -= 1
            }
            showQuestion(viewModel.currentSection, viewModel.currentQuestion)
        }
    }

    private fun updateReviewTarget(showMarked: Boolean) {
        binding.btnReviewLaterTest.visibility = if (showMarked) View.GONE else View.VISIBLE
        binding.btnReviewLaterDone.visibility = if (showMarked) View.VISIBLE else View.GONE
    }


       /**
        * Serializes the question with Gson and Base64-encodes it for the page's showQuestion. It
        * sets the review button pair from reviewLaterQuestion: "1" shows the done button, "0" or
        * null shows the mark button, and other values leave them as they are. It then marks the
        * question viewed and refreshes the limit banner.
        */
       private fun showQuestion(currentSection: Int, currentQuestion: Int) {
        val currentQuestionData =
            viewModel.testPaper.value?.sections?.get(
                currentSection
            )?.questions?.get(currentQuestion)
        val data = Gson().toJson(currentQuestionData).toString()
        val dataByte = data.toByteArray()
        val encoded = Base64.encodeToString(dataByte, Base64.NO_WRAP)
        val url = "javascript:showQuestion('$encoded');"
        binding.webView.loadUrl(url)
        if (currentQuestionData?.reviewLaterQuestion == "1") {
            binding.btnReviewLaterTest.visibility = View.GONE
            binding.btnReviewLaterDone.visibility = View.VISIBLE
            updateReviewTarget(true)
        } else if (currentQuestionData?.reviewLaterQuestion == "0" || currentQuestionData?.reviewLaterQuestion == null) {
            binding.btnReviewLaterDone.visibility = View.GONE
            binding.btnReviewLaterTest.visibility = View.VISIBLE
            updateReviewTarget(false)
        }
        setQuestionViewedStatus(currentSection, currentQuestion, true)
        showLimitExceedAlert(currentSection)
    }

    /**
     * Requests the permission when it is not granted. The answer is not handled here, so
     * CAMERA_PERMISSION becomes true only on a later check that finds it granted. When it is
     * granted and openPhoneCamera is true, the camera dialog opens.
     */
    private fun checkCameraPermission(openPhoneCamera: Boolean) {
        if (ContextCompat.checkSelfPermission(
                activity as AttemptQuizActivity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity as AttemptQuizActivity,
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_PERMISSION
            )
        } else {
            // A companion flag, shared by every instance for the life of the process.
            CAMERA_PERMISSION = true
            if (openPhoneCamera) {
                openImageChooser()
            }
        }
    }

    private fun openImageChooser() {
        val cameraFragment = CameraFragment()
        cameraFragment.show(
            (this.activity as AttemptQuizActivity).supportFragmentManager,
            "CameraFragment"
        )
    }

    /**
     * Each emitted non-null URI starts a crop; null is ignored.
     */
    private fun getImageUri() {
        viewModel.imageUri.observe(viewLifecycleOwner) { uri ->
            uri?.let {
                launchImageCrop(it)
            }
        }
    }
    /**
     * Receives the crop result because launchImageCrop starts the crop with this fragment as the
     * target. A cancelled crop does nothing, and an error shows a toast.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                result.uri?.let { setCropImage(it) }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(
                    context, "Error",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Decodes the cropped file and re-encodes it as JPEG at quality 100, keeping the bytes for the
     * preview and uploading them.
     */
    private fun setCropImage(uri: Uri) {

        val intentOrigin = BitmapFactory.decodeFile(uri.path)
        val streamBitmap = ByteArrayOutputStream()
        intentOrigin.compress(Bitmap.CompressFormat.JPEG, 100, streamBitmap)
        byteArray = streamBitmap.toByteArray()
        uploadImage((streamBitmap.toByteArray()))
    }

    /**
     * Starts a rectangular crop with guidelines, requesting 1024×1024 output at quality 80; it is
     * skipped when the fragment has no context.
     */
    private fun launchImageCrop(uri: Uri) {
        context?.let {
            CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setOutputCompressQuality(80)
                .setRequestedSize(1024, 1024)
                .start(it, this)
        }

    }

    /**
     * Builds a multipart upload from the current question's signed form fields: aws for the first
     * image and aws2 for the second, chosen by isFirstImage. Missing values become the text
     * "null", because toString is called on a nullable. Without a current question nothing is
     * sent.
     */
    private fun uploadImage(byteArray: ByteArray) {
        val currentQuestion =
            viewModel.testPaper.value?.sections?.get(
                viewModel.currentSection
            )?.questions?.get(viewModel.currentQuestion)
        var fieldkey = ""
        var fieldacl = ""
        var fieldXamzAlgo = ""
        var fieldXamzCred = ""
        var fieldXamzdate = ""
        var fieldPolicy = ""
        var fieldSignature = ""
        var aws = ""

        if (currentQuestion != null) {
            if (isFirstImage) {
                fieldkey = currentQuestion.aws?.fields?.key.toString()
                fieldacl = currentQuestion.aws?.fields?.acl.toString()
                fieldXamzAlgo = currentQuestion.aws?.fields?.xAmzAlgorithm.toString()
                fieldXamzCred = currentQuestion.aws?.fields?.xAmzCredential.toString()
                fieldXamzdate = currentQuestion.aws?.fields?.xAmzDate.toString()
                fieldPolicy = currentQuestion.aws?.fields?.policy.toString()
                fieldSignature = currentQuestion.aws?.fields?.xAmzSignature.toString()
                aws = currentQuestion.aws?.url.toString()

            } else {
                fieldkey = currentQuestion.aws2?.fields?.key.toString()
                fieldacl = currentQuestion.aws2?.fields?.acl.toString()
                fieldXamzAlgo = currentQuestion.aws2?.fields?.xAmzAlgorithm.toString()
                fieldXamzCred = currentQuestion.aws2?.fields?.xAmzCredential.toString()
                fieldXamzdate = currentQuestion.aws2?.fields?.xAmzDate.toString()
                fieldPolicy = currentQuestion.aws2?.fields?.policy.toString()
                fieldSignature = currentQuestion.aws2?.fields?.xAmzSignature.toString()
                aws = currentQuestion.aws2?.url.toString()
            }
        }
        if (currentQuestion != null) {
            binding.llProgressBar.pbText.text = getString(R.string.uploading_image)
            binding.llProgressBar.root.visibility = View.VISIBLE
            // The request runs on the IO scheduler, and its result is delivered on the main
            // thread. If the application or its retrofit is missing, uploadDisposable becomes null
            // and nothing is sent.
            uploadDisposable = (activity?.application as? Examin8Application)?.retrofit?.create(ApiService::class.java)
                ?.uploadToS3(
                    fieldkey.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    fieldacl.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    fieldXamzAlgo.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    fieldXamzCred.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    fieldXamzdate.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    fieldPolicy.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    fieldSignature.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    "image/jpeg".toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    byteArray.toRequestBody(
                        contentType = "multipart/form-data".toMediaTypeOrNull(),
                        offset = 0,
                        byteCount = byteArray.size
                    ),
                    aws
                )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                    {
                        // Success hides the progress bar and updates the page and the paper
                        // through updateWebView.
                        binding.llProgressBar.root.visibility = View.GONE
                        Toast.makeText(
                            context,
                            "Image Uploaded Successfully",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        updateWebView()

                    }, {
                        // Failure only hides the progress bar, logs the error and shows its
                        // message; no answer state changes, so the user can try again.
                        binding.llProgressBar.root.visibility = View.GONE
                        Timber.e(it, "Unable to upload image")
                        Toast.makeText(context, it.localizedMessage, Toast.LENGTH_LONG).apply {
                            setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
                            show()
                        }
                    }
                )
        }
    }

    /**
     * First image: sets imageUploaded on solutions[0], marks the question attempted, reveals the
     * second-image control and shows preview 1. Second image: sets image2Uploaded and shows
     * preview 2. Both previews use the bytes kept by setCropImage.
     */
    private fun updateWebView() {
        val currentQuestion =
            viewModel.testPaper.value?.sections?.get(
                viewModel.currentSection
            )?.questions?.get(viewModel.currentQuestion)
        if (isFirstImage) {
            if (currentQuestion != null) {
                currentQuestion.solutions?.get(0)?.imageUploaded = true
                setQuestionAttempted(viewModel.currentSection, viewModel.currentQuestion, "1")
            }
            binding.webView.loadUrl("javascript:ShowImage2Button();")
            val url: String =
                "javascript:ShowImage1Preview('" + Base64.encodeToString(
                    byteArray, Base64.NO_WRAP
                ) + "');"

            binding.webView.loadUrl(url)

        } else {
            currentQuestion?.solutions?.get(0)?.image2Uploaded = true
            val url = "javascript:ShowImage2Preview('${
                Base64.encodeToString(byteArray, Base64.NO_WRAP)
            }');"
            binding.webView.loadUrl(url)
        }
    }


    /**
     * Methods that page script calls through jsObject. They run on the WebView's bridge thread and
     * change the question objects of the view model's paper directly. Any view changes they
     * trigger go through post or runOnUiThread.
     */
    private inner class JavaScriptInterface {
        /**
         * Marks the option at optionIndex selected and the question attempted; optionIndex is the
         * option's position in the list.
         */
        @JavascriptInterface
        fun onSelectOption(optionIndex: Int) {
            val option = viewModel.testPaper.value?.sections?.get(
                viewModel.currentSection
            )?.questions?.get(viewModel.currentQuestion)?.options?.get(optionIndex)
            if (option != null) {
                option.selected = "1"
                setQuestionAttempted(
                    viewModel.currentSection,
                    viewModel.currentQuestion, "1"
                )
            }
        }

        @JavascriptInterface
        fun onUnSelectOption(optionIndex: Int) {
            val options = viewModel.testPaper.value?.sections?.get(
                viewModel.currentSection
            )?.questions?.get(viewModel.currentQuestion)?.options
            val option = options?.get(optionIndex)
            if (option != null) {
                option.selected = "0"
                // A multiple-response question stays attempted while another option is selected.
                val stillSelected = if (options.any { it.selected == "1" }) "1" else "0"
                setQuestionAttempted(viewModel.currentSection, viewModel.currentQuestion, stillSelected)
            }
        }

        /**
         * Stores the typed number in solutions[0]. Empty text marks the question not attempted,
         * and anything else marks it attempted. Nothing reaches the server until navigation calls
         * saveQuestionAttempt.
         */
        @JavascriptInterface
        fun getNumericalAnswer(numVal: String) {
            val solution = viewModel.testPaper.value?.sections?.get(
                viewModel.currentSection
            )?.questions?.get(viewModel.currentQuestion)?.solutions?.get(0)
            if (solution != null) {
                solution.userAnswer = numVal
                if (solution.userAnswer == "") {
                    setQuestionAttempted(
                        viewModel.currentSection,
                        viewModel.currentQuestion, "0"
                    )
                } else {
                    setQuestionAttempted(
                        viewModel.currentSection,
                        viewModel.currentQuestion, "1"
                    )
                }
            }
        }

        /**
         * Works like the numerical case but writes to alternateSolutions[0].
         */
        @JavascriptInterface
        fun getFillUpAnswer(textValue: String) {
            val solution = viewModel.testPaper.value?.sections?.get(viewModel.currentSection)?.questions?.get(
                viewModel.currentQuestion
            )?.alternateSolutions?.get(0)
            if (solution != null) {
                solution.userAnswer = textValue
                if (solution.userAnswer == "") {
                    setQuestionAttempted(
                        viewModel.currentSection,
                        viewModel.currentQuestion, "0"
                    )
                } else {
                    setQuestionAttempted(
                        viewModel.currentSection,
                        viewModel.currentQuestion, "1"
                    )
                }
            }
        }

        /**
         * Clearing on the page deletes the server-side attempt and resets the stored previous
         * answers.
         */
        @JavascriptInterface
        fun resetQuestionAttempt() {
            deleteQuestionAttempt()
        }

        /**
         * Remembers which image slot the page asked for; uploadImage and updateWebView read it
         * later.
         */
        @JavascriptInterface
        fun uploadImage(isFirstImage: Boolean) {
            this@AttemptQuizFragment.isFirstImage = isFirstImage
            if (CAMERA_PERMISSION) {
                openImageChooser()
            } else {
                checkCameraPermission(true)
            }
        }

        /**
         * Opens the answer-entry dialog on the activity's fragment manager.
         */
        @JavascriptInterface
        fun enterAnswer() {
            val submitAnswerFragment = SubmitAnswerFragment()
            submitAnswerFragment.show(
                (this@AttemptQuizFragment.activity as AttemptQuizActivity).supportFragmentManager,
                "SubmitAnswerFragment"
            )
        }
    }

    /**
     * Applies each emitted text to the current question's solutions[0] and marks the question
     * attempted unless the text is empty. It then echoes the text to the page, Base64-encoded.
     */
    private fun saveObjectiveAnswer() {
        viewModel.objectiveAnswer.observe(
            viewLifecycleOwner
        ) {
            val solution = viewModel.testPaper.value?.sections?.get(
                viewModel.currentSection
            )?.questions?.get(viewModel.currentQuestion)?.solutions?.get(0)

            if (solution != null) {
                solution.userAnswer = it
                if (solution.userAnswer == "") {
                    setQuestionAttempted(
                        viewModel.currentSection,
                        viewModel.currentQuestion, "0"
                    )
                } else {
                    setQuestionAttempted(
                        viewModel.currentSection,
                        viewModel.currentQuestion, "1"
                    )
                }
            }
            val encodedMessage: String =
                Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
            val url = "javascript:updateObjectiveAnswer('$encodedMessage');"
            binding.webView.loadUrl(url)
        }
    }

    /**
     * Writes the paper as JSON to <cacheDir>/<testPaperID>.json, replacing any earlier file, and
     * remembers the path for deletion after a successful submit. Failures are recorded rather than
     * thrown, so submission continues. Example: id 42 writes 42.json.
     */
    fun writeJSONtoFile() {
        try {
            val testPaperData = viewModel.testPaper.value
            if (testPaperData != null) {
                val testPaperID = testPaperData.testPaperID

                val moshi: Moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<QuizTestPaperTakeTest> =
                    moshi.adapter(QuizTestPaperTakeTest::class.java)
                val jsonData = jsonAdapter.toJson(testPaperData)

                val cacheDir = (activity as AttemptQuizActivity).cacheDir.absolutePath
                val filePath = "$cacheDir/$testPaperID.json"

                fileName = filePath
                val file = File(filePath)
                file.writeText(jsonData)

            }
        } catch (x: Exception) {
            FirebaseCrashlytics.getInstance().recordException(x)
        }
    }
    /**
     * Argument keys shared by newInstance, onCreate and the result intent, plus the permission
     * request code.
     */
    companion object {
        const val ACCESS_TOKEN: String = "accessToken"
        const val TESTPAPER_ID: String = "testPaperId"
        const val REQUEST_PERMISSION = 100
        const val BATCH_ID: String = "batchId"
        const val CAN_RESUME_TEST: String = "canResumeTest"
        var CAMERA_PERMISSION: Boolean = false

        /**
         * All ids are passed as strings and parsed in onCreate. Example: newInstance("42", "1001",
         * "3", false) gives testpaperId 42, accessToken 1001 and batchId 3.
         */
        fun newInstance(testPaperId: String, accessToken: String, batchId: String, canResumeTest: Boolean) =
            AttemptQuizFragment().apply {
                val bundle = Bundle().apply {
                    putString(TESTPAPER_ID, testPaperId)
                    putString(ACCESS_TOKEN, accessToken)
                    putString(BATCH_ID, batchId)
                    putBoolean(CAN_RESUME_TEST, canResumeTest)
                }
                arguments = bundle
            }
    }
}
