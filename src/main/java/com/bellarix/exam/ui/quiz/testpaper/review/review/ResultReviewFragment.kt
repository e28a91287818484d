/*
 * Shows a dialog with a grid of numbered circles, one per question of the review attempt, coloured
 * by outcome. Tapping a number sends its section and question index to the activity-scoped
 * QuizReviewViewModel and closes the dialog. The grid is built once in onViewCreated from the
 * attempt value the view model already holds, so a null attempt leaves the list empty. All rows
 * sit inside one placeholder Section that is added to the adapter in onCreate, and each build
 * replaces that section's contents.
 */
package com.bellarix.exam.ui.quiz.testpaper.review.review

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
import com.bellarix.exam.api.model.quiz.testpaper.result.QuizTestPaperResult
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.ui.list.ItemListHeader
import com.bellarix.exam.core.ui.list.ItemQuizReviewStatus
import com.bellarix.exam.core.ui.list.SeparatorDecoration
import com.bellarix.exam.databinding.FragmentResultReviewBinding
import com.bellarix.exam.ui.quiz.testpaper.review.QuizReviewViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class ResultReviewFragment : DialogFragment() {
    companion object {
        const val TAG = "ResultReviewFragment"
    }

    private var layoutManager: GridLayoutManager? = null

    private var _binding: FragmentResultReviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws outside that window.
     */
    private val binding: FragmentResultReviewBinding get() = checkNotNull(_binding)

    /**
     * Activity scope gives this dialog the same instance, and so the same attempt and
     * loadQuestion, as the screen that opened it. It is lazy because requireActivity needs the
     * fragment to be attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(requireContext().applicationContext)
        )[QuizReviewViewModel::class.java]
    }

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val placeholderSection = Section()

    /**
     * Posting the indexes through loadQuestion lets the host screen react to the tapped question
     * after this dialog dismisses itself.
     */
    private val onButtonClick = object : ItemQuizReviewStatus.OnButtonClickListener {
        override fun onNumberClicked(
            item: ItemQuizReviewStatus
        ) {
            viewModel.setQuestionDetails(
                item.sectionNo,
                item.questionNo
            )
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before onViewCreated, because the GridLayoutManager there is created with
        // this same span count.
        groupAdapter.spanCount = 12
        // The placeholder stays in the adapter for its whole lifetime; observeTestStatus only
        // swaps what is inside it.
        groupAdapter.add(placeholderSection)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = GridLayoutManager(context, groupAdapter.spanCount)
        layoutManager?.spanSizeLookup = groupAdapter.spanSizeLookup
        binding.list.layoutManager = layoutManager
        binding.list.adapter = groupAdapter

        getDividerDecorator()?.let {
            binding.list.addItemDecoration(it)
        }

        // Reads the current value once rather than observing it, so a result that arrives after
        // the dialog opens is not shown.
        observeTestStatus(viewModel.attempt.value)

        binding.dialogClose.setOnClickListener {
            dismiss()
        }
    }

    private fun observeTestStatus(testPaper: QuizTestPaperResult?) {
        testPaper?.let { it ->
            val sectionLists = mutableListOf<Section>()
            val section = Section()
            section.isHideWhenEmpty = true
            it.sections?.forEachIndexed { sectionNo, sections ->
                if (it.sections.size > 1) section.add(ItemListHeader(sections.testSectionName))
                sections?.questions?.forEachIndexed { index, _ ->
                    if (isCorrectAnswered(sectionNo, index) && getQuestionAttempted(sectionNo, index)) {
                        section.add(
                            ItemQuizReviewStatus(
                                (index + 1).toString(),
                                R.drawable.ic_circle_green,
                                R.color.white,
                                context,
                                sectionNo,
                                index,
                                onButtonClick
                            )
                        )
                    } else if (!isCorrectAnswered(sectionNo, index) && getQuestionAttempted(
                            sectionNo,
                            index
                        )) {
                        section.add(
                            ItemQuizReviewStatus(
                                (index + 1).toString(),
                                R.drawable.ic_circle_red,
                                R.color.white,
                                context,
                                sectionNo,
                                index,
                                onButtonClick
                            )
                        )
                    } else if (!isCorrectAnswered(sectionNo, index) && !getQuestionAttempted(sectionNo, index)) {
                        section.add(
                            ItemQuizReviewStatus(
                                (index + 1).toString(),
                                R.drawable.ic_circle_grey,
                                R.color.black_87,
                                context,
                                sectionNo,
                                index,
                                onButtonClick
                            )
                        )
                    }
                }
            }
            sectionLists.add(section)
            // Groupie's update diffs against the current contents, so calling this again replaces
            // the items rather than appending them.
            placeholderSection.update(sectionLists)
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. The dialog is full width,
        // sized to its content and centred, and taps outside it do not cancel it.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun getQuestionAttempted(sectionNo: Int, questionNo: Int): Boolean {
        // Any value other than "1", or a missing attempt, section or question, counts as false.
        // The indexes are valid because they come from iterating this same attempt.
        return viewModel.attempt.value?.sections?.get(sectionNo)?.questions?.get(questionNo)?.attemptedQuestion == "1"
    }

    private fun isCorrectAnswered(sectionNo: Int, questionNo: Int): Boolean {
        // Uses the same lookup as getQuestionAttempted, but checks the isCorrectAnswered flag.
        return viewModel.attempt.value?.sections?.get(sectionNo)?.questions?.get(questionNo)?.isCorrectAnswered == "1"
    }

    private fun getDividerDecorator(): SeparatorDecoration? {
        // Null when the fragment has no context, in which case no decoration is added.
        return context?.let { ctx ->
                SeparatorDecoration.Builder(ctx)
                    .color(Color.TRANSPARENT)
                    .setMargin(16F)
                    .build()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment instance lives
        // on.
        _binding = null
    }
}
