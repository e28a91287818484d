/*
 * Shows a finished test paper for review in a WebView, one question at a time, and lets the user
 * move through it by section and question. onCreate loads a local HTML page, and only when that
 * page finishes loading does it start observing the attempt and request it from the view model.
 * The view model holds the navigation state: current section, current question, a one-based
 * counter and the current section's question count. Next and Previous, the section buttons and
 * loadQuestion events each rewrite that state and then push the selected question into the page.
 */
package com.bellarix.exam.ui.quiz.testpaper.review

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.api.model.quiz.testpaper.result.QuizTestPaperResult
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityTestPaperReviewBinding
import com.bellarix.exam.ui.quiz.testpaper.review.review.ResultReviewFragment
import com.google.gson.Gson

class QuizReviewActivity : AppCompatActivity() {

    /**
     * Created on first access, which happens in onCreate through observeLoadQuestion, so the state
     * lives in the view model rather than in this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext)).get(QuizReviewViewModel::class.java)
    }
    private lateinit var binding: ActivityTestPaperReviewBinding

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestPaperReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing testPaperId becomes "0". accessToken is parsed with toLongOrNull later, so a
        // missing extra gives the text "null", and the request then reports an error.
        val testPaperId = intent.getIntExtra("testPaperId", 0).toString()
        val accessToken = intent.getStringExtra("accessToken").toString()

        binding.btnExit.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnReview.setOnClickListener {
            ResultReviewFragment().show(supportFragmentManager, "ResultReviewFragment")
        }

        // After moving, Previous is shown, and Next is hidden once the new position is the paper's
        // last question.
        binding.btnNext.setOnClickListener {
            nextQuestion()
            updateCounter()
            binding.btnPrevious.visibility = View.VISIBLE
            if (isQuizLastQuestion()) binding.btnNext.visibility = View.GONE
        }

        // Mirrors Next: Previous is hidden once the position is back at section 0, question 0, and
        // Next is shown again.
        binding.btnPrevious.setOnClickListener {
            previousQuestion()
            updateCounter()
            if (isQuizFirstQuestion()) binding.btnPrevious.visibility = View.GONE
            binding.btnNext.visibility = View.VISIBLE
        }

        binding.llProgressBar.root.visibility = View.VISIBLE
        binding.questionHeader.visibility = View.GONE
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        binding.webView.isHapticFeedbackEnabled = false
        binding.webView.isLongClickable = false
        binding.webView.setOnLongClickListener { true }

        binding.webView.loadUrl("file:///android_asset/test_series_review.html")
        // Replaces the plain client set above. The page callbacks arrive later on the main thread,
        // so this override is in place when the asset finishes loading.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                observeTestAttempt()
                // The attempt is requested only after the page is ready, so the page's
                // showQuestion function exists before any call into it.
                viewModel.getAttempt(
                    testPaperId.toInt(),
                    accessToken.toLongOrNull(),
                    AppPreferences.userId
                )
            }
        }

        observeLoadQuestion()
    }

    private fun observeTestAttempt() {
        viewModel.attempt.observe(this) {
            showAvailableSection(it)
            // Injected before the first showQuestion call of this emission.
            binding.webView.loadUrl("javascript:const questionTypes = ${Gson().toJson(it.questionTypesBase)};")
            showQuestion(viewModel.currentSection, viewModel.currentQuestion)
            binding.footer.visibility = View.VISIBLE
            binding.btnPrevious.visibility = View.GONE
            binding.questionHeader.visibility = View.VISIBLE
            binding.llProgressBar.root.visibility = View.GONE
            // The counter total comes from the current section. If sections or questions is null,
            // the previous total is kept.
            it.sections?.get(viewModel.currentSection)?.questions?.size?.let { size ->
                viewModel.totalQuestion = size
            }
            updateCounter()
        }

        viewModel.error.observe(this) {
            // Hides the spinner on error as well, so the screen does not stay in the loading
            // state.
            binding.llProgressBar.root.visibility = View.GONE
            Util.errorHandler(it!!, binding.constraintLayout)
        }
    }

    /**
     * Returns early when the attempt or its sections are null. With a single section no buttons
     * are built, so the select and unselect helpers find no child and do nothing.
     */
    private fun showAvailableSection(testPaper: QuizTestPaperResult?) {
        testPaper?.sections?.iterator() ?: return
        if (testPaper.sections.size > 1) {
            binding.svShowSection.visibility = View.VISIBLE
            binding.showSection.removeAllViews()
            testPaper.sections.forEachIndexed { index, section ->
                val btn = Button(this)
                btn.setOnClickListener(getOnClickDoSomething(index, 0))
                // Button ids and child positions both equal the section index, which the
                // recolouring helpers rely on.
                btn.id = index
                btn.text = section.testSectionName
                btn.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                btn.layoutParams.height = 100
                btn.setPadding(16, 0, 16, 0)
                // The cast holds because the params were just set to LinearLayout.LayoutParams.
                // The height, padding and margins are raw pixel values.
                val params = btn.layoutParams as LinearLayout.LayoutParams
                params.setMargins(4, 0, 6, 0)
                binding.showSection.addView(btn)

                // Rebuilding the strip keeps the view model's current section highlighted.
                if (viewModel.currentSection != index) {
                    btn.setTextColor(Color.parseColor("#55bbea"))
                    btn.setBackgroundResource(R.drawable.button_border_blue)
                } else {
                    btn.setBackgroundResource(R.drawable.corner_rounded_blue_background)
                    btn.setTextColor(Color.WHITE)
                }
            }
        }
    }

    /**
     * Each listener captures its section index and always jumps to question 0 of that section. The
     * question is shown first, then the strip is recoloured, then the counter and arrows are
     * updated.
     */
    private fun getOnClickDoSomething(section: Int, question: Int): View.OnClickListener {
        return View.OnClickListener {
            setCurrentSection(section, question)
            setSectionColor(section)
            setQuestionCounter(section, question)
        }
    }

    private fun observeLoadQuestion() {
        // Same steps as a section-button click, but to the given question. For example, sectionNo
        // 1 and questionNo 4 show the fifth question of the second section.
        viewModel.loadQuestion.observe(this) {
            setCurrentSection(it.sectionNo, it.questionNo)
            setSectionColor(it.sectionNo)
            setQuestionCounter(it.sectionNo, it.questionNo)
        }
    }

    /**
     * Converts the zero-based index to the shown counter, so question 3 gives 4. The total is
     * taken from the target section.
     */
    private fun setQuestionCounter(section: Int, question: Int) {
        viewModel.questionCounter = question + 1
        viewModel.attempt.value?.sections?.get(section)?.questions?.size?.let { size ->
            viewModel.totalQuestion = size
        }
        if (isQuizFirstQuestion()) binding.btnPrevious.visibility = View.GONE
        else binding.btnPrevious.visibility = View.VISIBLE

        if (isQuizLastQuestion()) binding.btnNext.visibility = View.GONE
        else binding.btnNext.visibility = View.VISIBLE

        updateCounter()
    }

    private fun setSectionColor(section: Int) {
        // Exceptions are printed, not rethrown, so a bad child view cannot stop navigation.
        try {
            resetAllSectionButtons()
            // Set the selected button color
            selectSectionButtonAt(section)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* reset */
    private fun resetAllSectionButtons() {
        // Unselects one button per section. Indices without a matching child are skipped by the
        // childCount check.
        try {
            viewModel.attempt.value?.sections?.size?.let { count ->
                for (i in 0 until count) {
                    unselectSectionButtonAt(i)
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /* select */
    private fun selectSectionButtonAt(index: Int) {
        if (binding.showSection.childCount > index) {
            val selectedButton = binding.showSection.getChildAt(index) as Button
            selectedButton.setBackgroundResource(R.drawable.corner_rounded_blue_background)
            selectedButton.setTextColor(Color.WHITE)
        }
    }

    /* unselect */
    private fun unselectSectionButtonAt(index: Int) {
        if (binding.showSection.childCount > index) {
            val unselectedButton = binding.showSection.getChildAt(index) as Button
            unselectedButton.setBackgroundResource(R.drawable.button_border_blue)
            unselectedButton.setTextColor(Color.parseColor("#55bbea"))
        }
    }

    private fun setCurrentSection(currentSection: Int, currentQuestion: Int) {
        viewModel.currentSection = currentSection
        viewModel.currentQuestion = currentQuestion
        showQuestion(viewModel.currentSection, viewModel.currentQuestion)
    }

    private fun updateCounter() {
        binding.currentQuestion.text = viewModel.questionCounter.toString()
        binding.totalQuestion.text = viewModel.totalQuestion.toString()
    }

    private fun showQuestion(currentSection: Int, currentQuestion: Int) {
        val question = viewModel.attempt.value?.sections?.get(currentSection)?.questions?.get(currentQuestion)
        // A null question clears the timer text.
        binding.currentQuestionTimer.text = question?.let { Util.secondsToMMSS(it.timeTaken) }
        // The JSON is Base64 encoded so quotes or newlines in it cannot break the single-quoted
        // JavaScript string. NO_WRAP keeps the result on one line.
        val jsonData = Gson().toJson(question).toString().toByteArray()
        val base64JsonData = Base64.encodeToString(jsonData, Base64.NO_WRAP)
        var toExecute = "javascript:showQuestion('"
        toExecute += base64JsonData
        toExecute += "');"
        binding.webView.loadUrl(toExecute)
    }

    /* question swiper -----------------------------------------------------------------------------------------------------------------*/
    private fun nextQuestion() {
        if (!isQuizLastQuestion()) {
            when {
                isLastQuestionSection() -> {
                    viewModel.currentSection += 1
                    viewModel.currentQuestion = 0
                    viewModel.questionCounter = 1
                    // Reads the size of the section just moved to, not the one left.
                    viewModel.attempt.value?.sections?.get(viewModel.currentSection)?.questions?.size?.let { size ->
                        viewModel.totalQuestion = size
                    }
                    setSectionColor(viewModel.currentSection)
                }
                else -> {
                    viewModel.currentQuestion += 1
                    viewModel.questionCounter += 1
                }
            }
            showQuestion(viewModel.currentSection, viewModel.currentQuestion)
        }
    }

    /**
     * Example with sections of 3 and 2 questions: at section 1, question 0, the move goes to
     * section 0, question 2, with counter 3 and total 3. If the earlier section's questions are
     * null, the state stays and the current question is re-rendered.
     */
    private fun previousQuestion() {
        if (!isQuizFirstQuestion()) {
            when {
                isFirstQuestionSection() -> {
                    val lastQuestionIndexOfPreviousSection = viewModel.attempt.value?.sections?.get(viewModel.currentSection - 1)?.questions?.size
                    if (lastQuestionIndexOfPreviousSection != null) {
                        viewModel.currentSection -= 1
                        viewModel.currentQuestion = lastQuestionIndexOfPreviousSection - 1
                        viewModel.questionCounter = lastQuestionIndexOfPreviousSection
                        viewModel.totalQuestion = lastQuestionIndexOfPreviousSection
                        setSectionColor(viewModel.currentSection)
                    }
                }
                else -> {
                    viewModel.currentQuestion -= 1
                    viewModel.questionCounter -= 1
                }
            }
            showQuestion(viewModel.currentSection, viewModel.currentQuestion)
        }
    }

    /**
     * Only the very first question of section 0 counts as first.
     */
    private fun isQuizFirstQuestion(): Boolean = viewModel.currentSection == 0 && viewModel.currentQuestion == 0
    private fun isQuizLastQuestion(): Boolean {
        val totalSectionsInTestPaper = viewModel.attempt.value?.sections?.size
        val totalQuestionsInSection = viewModel.attempt.value?.sections?.get(viewModel.currentSection)?.questions?.size
        // Both sizes must match exactly, so a null section list or question list never counts as
        // last.
        return totalSectionsInTestPaper == viewModel.currentSection + 1 && totalQuestionsInSection == viewModel.currentQuestion + 1
    }
    /**
     * True at the start of any section, including section 0.
     */
    private fun isFirstQuestionSection(): Boolean = viewModel.currentQuestion == 0
    private fun isLastQuestionSection(): Boolean {
        val totalSectionsInTestPaper = viewModel.attempt.value?.sections?.size
        val totalQuestionsInSection = viewModel.attempt.value?.sections?.get(viewModel.currentSection)?.questions?.size
        // True only at the last question of a section that is not the final section, which is when
        // Next must cross into the following section.
        return totalSectionsInTestPaper != null && totalSectionsInTestPaper > viewModel.currentSection + 1 && totalQuestionsInSection == viewModel.currentQuestion + 1
    }
}
