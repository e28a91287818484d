/*
 * Shows a dialog with a grid of numbered buttons, one for each question in the test paper held by
 * the activity-scoped AttemptQuizViewModel. Each button is coloured by the question's state:
 * untouched, marked for review, viewed, or answered. onCreate gives the adapter 12 spans and one
 * empty placeholder section. onViewCreated builds the grid and fills that section once from the
 * view model's current paper value. Tapping a number sends that section and question back to the
 * view model and closes the dialog, while the submit button submits the test and closes it.
 */
package com.bellarix.exam.ui.quiz.testpaper.taketest.review

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bellarix.exam.R
import com.bellarix.exam.api.model.quiz.testpaper.taketest.QuizTestPaperTakeTest
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.ui.list.ItemListHeader
import com.bellarix.exam.core.ui.list.ItemQuizReviewStatus
import com.bellarix.exam.core.ui.list.SeparatorDecoration
import com.bellarix.exam.databinding.FragmentQuizReviewBinding
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class QuizReviewFragment : DialogFragment() {

    /**
     * Scoped to the hosting activity, so this dialog shares the AttemptQuizViewModel instance that
     * the activity's provider holds. It is lazy because activity and context only exist after
     * attach, and checkNotNull throws if it is read earlier.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            checkNotNull(activity),
            ViewModelFactory(checkNotNull(context).applicationContext)
        ).get(AttemptQuizViewModel::class.java)
    }

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Added to the adapter once in onCreate, then refilled through update, so the adapter always
     * keeps this one top-level group.
     */
    private val placeholderSection = Section()
    private var layoutManager: GridLayoutManager? = null

    /* --------------------------------------------------------------
     *  View-binding boilerplate
     * -------------------------------------------------------------- */
    private var _binding: FragmentQuizReviewBinding? = null
    /**
     * Throws IllegalStateException if used outside the onCreateView to onDestroyView window, where
     * _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    /* --------------------------------------------------------------
     *  Life-cycle
     * -------------------------------------------------------------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be set before onViewCreated, which copies it into the GridLayoutManager. Each
        // item's span is then measured against these 12 columns through the adapter's
        // spanSizeLookup.
        groupAdapter.spanCount = 12
        groupAdapter.add(placeholderSection)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentQuizReviewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = GridLayoutManager(context, groupAdapter.spanCount).also {
            it.spanSizeLookup = groupAdapter.spanSizeLookup
        }

        binding.list.apply {
            layoutManager = this@QuizReviewFragment.layoutManager
            adapter = groupAdapter
            // With a transparent colour this decoration only adds a 16f margin between items. It
            // is skipped when no context is attached.
            getDividerDecorator()?.let { addItemDecoration(it) }
        }

        // Reads the paper value once rather than observing it, so later changes do not refresh the
        // grid. A null paper leaves the section empty.
        observeTestStatus(viewModel.testPaper.value)

        binding.btnSubmitQuiz.setOnClickListener {
            viewModel.submitTest(true)
            dismiss()
        }

        binding.dialogClose.setOnClickListener { dismiss() }
    }

    /* --------------------------------------------------------------
     *  Adapter
     * -------------------------------------------------------------- */
    private val onButtonClick =
        object : ItemQuizReviewStatus.OnButtonClickListener {
            // Passes zero-based indices, the same ones the grid was built from, so the view model
            // can locate the question.
            override fun onNumberClicked(item: ItemQuizReviewStatus) {
                viewModel.setQuestionDetails(item.sectionNo, item.questionNo)
                dismiss()
            }
        }

    /**
     * Builds one Section of buttons. When there is more than one section, it puts a header before
     * each section's questions. Labels restart per section: two sections of three questions give a
     * header, 1, 2, 3, then a header, 1, 2, 3.
     */
    private fun observeTestStatus(testPaper: QuizTestPaperTakeTest?) {
        testPaper?.let {
            val sectionItems = mutableListOf<Group>()
            val questionItems = Section()
            questionItems.setHideWhenEmpty(true)

            it.sections?.forEachIndexed { sectionNo, section ->
                if ((it.sections?.size ?: 0) > 1) {
                    questionItems.add(ItemListHeader(section.testSectionName))
                }
                // The order of the branches decides the colour, because the first match wins. An
                // unviewed, unanswered question is purple even if marked for review. A viewed
                // question that is marked for review and unanswered is orange, not blue. Any
                // answered question is green. Every combination of flags lands in exactly one
                // branch.
                section.questions?.forEachIndexed { questionNo, _ ->
                    when {
                        // Not viewed and not attempted
                        !getQuestionViewedStatus(sectionNo, questionNo)
                                && !getQuestionAttempted(sectionNo, questionNo) -> {
                            // Only this state uses a coloured text resource. The other three use
                            // white text on their filled circles.
                            questionItems.add(
                                ItemQuizReviewStatus(
                                    (questionNo + 1).toString(),
                                    R.drawable.ic_circle_purple,
                                    R.color.md_purple_600,
                                    context,
                                    sectionNo,
                                    questionNo,
                                    onButtonClick
                                )
                            )
                        }
                        // Marked for review but not attempted
                        getQuestionReviewLaterStatus(sectionNo, questionNo)
                                && !getQuestionAttempted(sectionNo, questionNo) -> {
                            questionItems.add(
                                ItemQuizReviewStatus(
                                    (questionNo + 1).toString(),
                                    R.drawable.ic_circle_orange,
                                    R.color.white,
                                    context,
                                    sectionNo,
                                    questionNo,
                                    onButtonClick
                                )
                            )
                        }
                        // Viewed but not attempted
                        getQuestionViewedStatus(sectionNo, questionNo)
                                && !getQuestionAttempted(sectionNo, questionNo) -> {
                            questionItems.add(
                                ItemQuizReviewStatus(
                                    (questionNo + 1).toString(),
                                    R.drawable.ic_circle_blue,
                                    R.color.white,
                                    context,
                                    sectionNo,
                                    questionNo,
                                    onButtonClick,
                                )
                            )

                        }

                        // Attempted (answered)
                        getQuestionAttempted(sectionNo, questionNo) -> {
                            questionItems.add(
                                ItemQuizReviewStatus(
                                    (questionNo + 1).toString(),
                                    R.drawable.ic_circle_green,
                                    R.color.white,
                                    context,
                                    sectionNo,
                                    questionNo,
                                    onButtonClick
                                )
                            )
                        }
                    }
                }
            }
            // Wrapped in a list so update swaps the placeholder's children for this single
            // section. Because of setHideWhenEmpty, it adds nothing when the paper has no
            // questions.
            sectionItems.add(questionItems)
            placeholderSection.update(sectionItems)
        }
    }

    /**
     * The dialog's window is sized here, in onStart, where the dialog already exists. Doing it in
     * onViewCreated could find no window yet.
     */
    override fun onStart() {
        super.onStart()

        // Make the dialog take only available width
        dialog?.window?.setLayout(
            // Full screen width
            ViewGroup.LayoutParams.MATCH_PARENT,
            // Height wrap content
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog?.window?.setGravity(Gravity.CENTER)
        // Tapping outside does not close the dialog. The close button, a question number or submit
        // must be used instead.
        dialog?.setCanceledOnTouchOutside(false)
    }
    /* --------------------------------------------------------------
     *  Helpers
     * -------------------------------------------------------------- */
    private fun getQuestionAttempted(section: Int, question: Int): Boolean =
        viewModel.testPaper.value?.sections?.get(section)?.questions?.get(question)?.attemptedQuestion == "1"

    /**
     * These helpers re-read the view model's current paper by index, so they assume it matches the
     * paper the grid was built from. A list get with a bad index throws. Any null in the chain
     * yields false. The attempted and review-later flags are strings compared with "1", while
     * viewed is a Boolean.
     */
    private fun getQuestionViewedStatus(section: Int, question: Int): Boolean =
        viewModel.testPaper.value?.sections?.get(section)?.questions?.get(question)?.viewedQuestion == true

    private fun getQuestionReviewLaterStatus(section: Int, question: Int): Boolean =
        viewModel.testPaper.value?.sections?.get(section)?.questions?.get(question)?.reviewLaterQuestion == "1"

    /**
     * Returns null when the fragment has no context, so onViewCreated adds no decoration.
     */
    private fun getDividerDecorator(): SeparatorDecoration? = context?.let {
        SeparatorDecoration.Builder(it)
            .color(Color.TRANSPARENT)
            .setMargin(16f)
            .build()
    }

    /* --------------------------------------------------------------
     *  Constants
     * -------------------------------------------------------------- */
    companion object {
        const val TAG = "QuizReviewFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the view is destroyed while the fragment instance may live on.
        // The binding getter then throws until the next onCreateView.
        _binding = null
    }
}
