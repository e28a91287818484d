/*
 * Builds the quiz result screen as a Groupie list of six sections whose order is fixed once in
 * onCreateView: no-attempt message, score, section-wise result, accuracy, section buttons, and a
 * per-question time chart. onViewCreated subscribes to the activity-scoped view model's attempt
 * LiveData and then asks it to load the attempt. Each emitted result refills the sections through
 * Section.update. The chart starts with the first section's questions. It is redrawn when a
 * section button reports a click, which reads the attempt's current value again.
 */
package com.bellarix.exam.ui.quiz.testpaper.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.api.model.quiz.testpaper.result.Question
import com.bellarix.exam.api.model.quiz.testpaper.result.QuizTestPaperResult
import com.bellarix.exam.core.ui.BaseFragment
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.ui.list.ItemAccuracyCard
import com.bellarix.exam.core.ui.list.ItemDetailedPerformance
import com.bellarix.exam.core.ui.list.ItemDynamicSection
import com.bellarix.exam.core.ui.list.ItemListHeader
import com.bellarix.exam.core.ui.list.ItemListHeaderNoMargin
import com.bellarix.exam.core.ui.list.ItemScoreCard
import com.bellarix.exam.core.ui.list.ItemSectionScoreCard
import com.bellarix.exam.core.ui.list.SeparatorDecoration
import com.bellarix.exam.databinding.FragmentRecyclerViewBinding
import com.github.mikephil.charting.data.BarEntry
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class QuizResultFragment : BaseFragment() {
    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreate.
         */
        const val TESTPAPER_ID = "testpaperId"
        const val ACCESS_TOKEN = "accessToken"
        fun newInstance(testpaperId: Int, accessToken: String): QuizResultFragment {
            val fragment = QuizResultFragment()
            val args = Bundle()
            args.putInt(TESTPAPER_ID, testpaperId)
            args.putString(ACCESS_TOKEN, accessToken)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Scoped to the activity, so this is the same instance QuizResultActivity watches for errors.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(requireContext().applicationContext)).get(
            QuizResultViewModel::class.java
        )
    }

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Each Section is a fixed slot in the adapter and the update methods only swap its contents.
     * Display order therefore depends on the add order in onCreateView, not on the order in which
     * the observer fills the slots.
     */
    private val noAttemptSection = Section()
    private val scoreSection = Section()
    private val sectionWiseResult = Section()
    private val accuracySection = Section()
    private val detailedAnalysisSection = Section()
    private val detailedAnalysisSectionButton = Section()

    private var testpaperId: Int? = null
    private var accessToken: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for an absent key, so the id is null only when the fragment has no
        // arguments at all.
        testpaperId = arguments?.getInt(TESTPAPER_ID)
        // The token travels as a String and is parsed here; a non-numeric value such as "null" or
        // "" leaves it null. A missing argument leaves it null.
        accessToken = arguments?.getString(ACCESS_TOKEN)?.toLongOrNull()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        groupAdapter.add(noAttemptSection)
        groupAdapter.add(scoreSection)
        groupAdapter.add(sectionWiseResult)
        groupAdapter.add(accuracySection)
        groupAdapter.add(detailedAnalysisSectionButton)
        // The button row goes in before the chart, so the chart appears under the buttons that
        // choose its section.
        groupAdapter.add(detailedAnalysisSection)

        val binding = FragmentRecyclerViewBinding.inflate(inflater)
        with(binding.list) {
            adapter = groupAdapter
            getDividerDecorator()?.let { addItemDecoration(it) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the load starts and is tied to viewLifecycleOwner, so
        // it stops when the view is destroyed.
        observerAttemptRequest()
        viewModel.getAttempt(testpaperId, accessToken, AppPreferences.userId)
    }

    private fun observerAttemptRequest() {
        // Example: with 10 questions and notAnswered 10, only the no-attempt message is set and
        // the other slots keep their previous contents. With notAnswered 3, it fills score,
        // accuracy, buttons and chart, and fills the section-wise cards only when there are two or
        // more sections.
        viewModel.attempt.observe(viewLifecycleOwner) {
            // Nothing answered: the paper was not attempted, so only that message shows
            if (it.notAnswered == it.noOfQuestions) return@observe updateNoAttemptSection()

            //Score Section
            updateScoreSection(
                it.correctAnswered,
                it.incorrectAnswered,
                it.notAnswered,
                it.totalMarks,
                it.marksObtained,
                it.score
            )

            //Section wise Result
            if ((it.sections?.size ?: 0) > 1) {
                // A single-section paper skips this call, so the slot keeps what it held before,
                // which is empty on the first load.
                updateSectionWiseResult(it)
            }

            //Accuracy Section
            updateAccuracySection(it.correctAnswered, it.incorrectAnswered)

            //Detailed PerformanceSection Button
            detailedPerformanceSectionButton(it)

            //Detailed Performance Section
            val barEntry = it.sections?.get(0)?.questions
            // The default chart uses sections[0]; a null sections list or null questions gives an
            // empty chart.
            detailedPerformanceSection(getBarData(barEntry))
        }
    }

    /**
     * Returns null only when the fragment has no context, in which case no divider is added.
     */
    private fun getDividerDecorator(): SeparatorDecoration? {
        return context?.let {
            SeparatorDecoration.Builder(it)
                .color(0)
                .setMargin(16f)
                .build()
        }
    }

    /**
     * Shown instead of the scores when the result has no answered question.
     */
    private fun updateNoAttemptSection() {
        // The list holds a single Section, and update replaces the slot's whole content with it;
        // the other update methods follow the same pattern.
        val list = mutableListOf<Section>()
        with(Section()) {
            val text = getString(R.string.no_attempt_test_series_test_paper)
            add(ItemListHeaderNoMargin(text))
            list.add(this)
        }
        noAttemptSection.update(list)
    }

    private fun updateScoreSection(
        correctAnswered: Int,
        incorrectAnswered: Int,
        notAnswered: Int,
        totalMarks: Double,
        marksObtained: Double,
        score: Double
    ) {
        val list = mutableListOf<Section>()
        with(Section()) {
            add(ItemListHeader("Score"))
            add(
                ItemScoreCard(
                    correctAnswered,
                    incorrectAnswered,
                    notAnswered,
                    totalMarks,
                    marksObtained,
                    score
                )
            )
            list.add(this)
        }
        scoreSection.update(list)
    }

    private fun updateSectionWiseResult(result: QuizTestPaperResult) {
        val tt= result.testPaperType

        val ifo = result.hasOptSecQ
        val list = mutableListOf<Section>()
        with(Section()) {
            add(ItemListHeader("Section Wise Result"))
            // Each section adds its name header and a score card. The paper type and hasOptSecQ
            // come from the whole result, so they are the same on every card.
            result.sections?.forEach {
                add(ItemListHeader(it.testSectionName))
                add(
                    ItemSectionScoreCard(
                        result.testPaperType,
                        result.hasOptSecQ,
                        it.correctAnswered,
                        it.incorrectAnswered,
                        it.notAnswered,
                        it.notEvaluated,
                        it.ignoredCount,
                        it.totalMarks,
                        it.marksObtained,
                        it.score
                    )
                )

            }
            list.add(this)
        }
        sectionWiseResult.update(list)
    }

    private fun updateAccuracySection(correctAnswered: Int, incorrectAnswered: Int) {
        val list = mutableListOf<Section>()
        with(Section()) {

            add(ItemListHeader("Accuracy"))
            // Only correct and incorrect counts reach the card; unanswered questions are not part
            // of accuracy.
            add(ItemAccuracyCard(correctAnswered, incorrectAnswered))
            list.add(this)
        }
        accuracySection.update(list)
    }

    /**
     * Replaces the chart slot as a whole, which is how a section click swaps one chart for
     * another.
     */
    private fun detailedPerformanceSection(entry: List<BarEntry>) {
        val list = mutableListOf<Section>()
        with(Section()) {
            add(ItemDetailedPerformance(entry))
            list.add(this)
        }
        detailedAnalysisSection.update(list)
    }

    private fun detailedPerformanceSectionButton(quizTestPaperResult: QuizTestPaperResult) {
        val list = mutableListOf<Section>()
        with(Section()) {
            add(ItemListHeader("Detailed Performance"))
            // Requires the host to be QuizResultActivity; the cast throws ClassCastException under
            // any other activity.
            add(
                ItemDynamicSection(
                    (activity as QuizResultActivity),
                    quizTestPaperResult.sections,
                    sectionButtonListner
                )
            )
            list.add(this)
        }
        detailedAnalysisSectionButton.update(list)
    }

    /**
     * sectionIndex is used directly as a position in the current attempt's sections. If attempt
     * has no value yet, every step yields null and the chart is cleared to an empty list.
     */
    private val sectionButtonListner = object : ItemDynamicSection.OnSectionButtonListener {
        override fun onButtonClicked(sectionIndex: Int) {
            val result = viewModel.attempt.value
            val sections = result?.sections?.get(sectionIndex)
            val questionIndex = sections?.questions
            detailedPerformanceSection(getBarData(questionIndex))
        }
    }


    /**
     * Builds one bar per question, with x as the question's position and y as its timeTaken. For
     * example, times 30, 45 and 12 give bars (0,30), (1,45) and (2,12). Null input gives an empty
     * list.
     */
    fun getBarData(questions: List<Question>?): List<BarEntry> {
        val list: MutableList<BarEntry> = ArrayList()
        questions?.forEachIndexed { index, question ->
            list.add(BarEntry(index.toFloat(), question.timeTaken.toFloat()))
        }
        return list
    }

}
