/*
 * Shows the info for one test paper as a single-section Groupie list in a grid, with a shimmer
 * skeleton until data arrives. The id and access code come from the fragment arguments in
 * onCreate. The list observer is registered in onCreateView, and the request is started in
 * onViewCreated through the activity-scoped QuizInfoViewModel. Each response fills the section
 * with either a test paper item or a "no test available" text row, then hides the skeleton. The
 * item's buttons open the attempt, review or result activity and pass the same two extras to each.
 */
package com.bellarix.exam.ui.quiz.info

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.BaseFragment
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.ui.list.ItemLinearText
import com.bellarix.exam.core.ui.list.ItemQuizTestPaperInfo
import com.bellarix.exam.core.ui.list.SeparatorDecoration
import com.bellarix.exam.databinding.FragmentSingleListWithAnimatedSkeletonBinding
import com.bellarix.exam.ui.quiz.testpaper.result.QuizResultActivity
import com.bellarix.exam.ui.quiz.testpaper.review.QuizReviewActivity
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class QuizInfoFragment : BaseFragment() {

    companion object {
        /**
         * The values are stored in arguments rather than fields, so they survive when the system
         * recreates the fragment.
         */
        fun newInstance(testPaperId: Int, accessCode: String): QuizInfoFragment {
            val f = QuizInfoFragment()
            val args = Bundle()
            args.putInt(TEST_PAPER_ID, testPaperId)
            args.putString(ACCESS_CODE, accessCode)
            f.arguments = args
            return f
        }

        const val TEST_PAPER_ID = "testPaperId"
        const val ACCESS_CODE = "accessCode"
    }

    /**
     * Stays null only when the fragment has no arguments; otherwise getInt gives 0 for a missing
     * key.
     */
    private var testPaperId: Int? = null
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(requireContext().applicationContext)
        ).get(QuizInfoViewModel::class.java)
    }
    /**
     * This can become null when the arguments lack the code key, and initViewData then skips the
     * request.
     */
    private var accessCode: String? = ""
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val dataSection = Section()
    private var layoutManager: GridLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            testPaperId = args.getInt(TEST_PAPER_ID)
            accessCode = args.getString(ACCESS_CODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter and section outlive the view, so the adapter is emptied before the section
        // is added on each view creation.
        groupAdapter.clear()
        groupAdapter.add(dataSection)
        // The adapter's span count and span lookup let Groupie items decide how many grid columns
        // they take.
        layoutManager = GridLayoutManager(context, groupAdapter.spanCount)
        layoutManager?.spanSizeLookup = groupAdapter.spanSizeLookup
        val binding = FragmentSingleListWithAnimatedSkeletonBinding.inflate(inflater)

        // The skeleton row is inflated without a parent and shown inside the shimmer layout while
        // the request runs.
        binding.shimmerLinearLayout.addView(
            layoutInflater.inflate(
                R.layout.skeleton_screen_item_test_series_section,
                null
            )
        )
        binding.shimmerFrameLayout.startShimmer()
        binding.list.isVisible = true

        // The observer is attached here, before onViewCreated calls initViewData, so the response
        // from this view's request has an observer in place.
        observerTestPaperList(binding)

        with(binding.list) {
            // The qualified name is needed because inside with(binding.list) a plain layoutManager
            // would refer to the RecyclerView's own property.
            layoutManager = this@QuizInfoFragment.layoutManager
            adapter = groupAdapter
            getDividerDecorator()?.let { addItemDecoration(it) }
        }


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewData()
    }

    /**
     * A request is made only when both the id and the code are non-null.
     */
    private fun initViewData() {
        testPaperId?.let { id ->
            accessCode?.let { code ->
                viewModel.getTestInfo(id, code)
            }
        }
    }

    private fun observerTestPaperList(binding: FragmentSingleListWithAnimatedSkeletonBinding) {
        // The model is activity-scoped and kept across configuration changes, so a recreated view
        // gets the last response again; each delivery replaces the rows in the section.
        viewModel.testPaperInfo.observe(viewLifecycleOwner, Observer { response ->
            if (AppPreferences.instituteId.isNullOrBlank() ||
                AppPreferences.instituteSlug.isNullOrBlank()
            ) {
                // Institute values are written only when either stored preference is blank, so
                // values that are already set are kept.
                AppPreferences.instituteId = response.institute?.id.toString()
                AppPreferences.instituteSlug = response.institute?.slug
            }
            dataSection.clear()
            // A response without a testpaper shows a single text row instead of an empty list.
            response.testpaper?.let { testpaper ->
                dataSection.add(
                    ItemQuizTestPaperInfo(
                        testpaper.id,
                        testpaper.accessToken,
                        testpaper.name,
                        testpaper.expiryStartDatetime,
                        testpaper.expiryEndDatetime,
                        testpaper.timeAllowed,
                        response.canShowResultMessage,
                        response.canShowResult,
                        response.canTakeTest,
                        onClickItemBtnListner
                    )
                )
            } ?: run {
                dataSection.add(ItemLinearText(getString(R.string.no_test_available)))
            }
            // The skeleton is stopped and hidden only after a response arrives; an error leaves it
            // running here.
            binding.shimmerFrameLayout.stopShimmer()
            binding.shimmerFrameLayout.isVisible = false
            binding.list.isVisible = true
        })
    }

    /**
     * Every handler sends "testPaperId" and "accessToken", the same extra keys that
     * QuizInfoActivity reads.
     */
    private val onClickItemBtnListner = object : ItemQuizTestPaperInfo.OnBtnClickedListener {
        override fun onTakeTestBtnClicked(item: ItemQuizTestPaperInfo) {
            val intent = Intent(context, AttemptQuizActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            startActivity(intent)
        }

        override fun onReviewBtnClicked(item: ItemQuizTestPaperInfo) {
            val intent = Intent(context, QuizReviewActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            startActivity(intent)
        }

        override fun onResultBtnClicked(item: ItemQuizTestPaperInfo) {
            val intent = Intent(context, QuizResultActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            startActivity(intent)
        }
    }

    private fun getDividerDecorator(): SeparatorDecoration? {
        // This returns null when the fragment has no context, and then no divider is added.
        return context?.let {
            SeparatorDecoration.Builder(it)
                .color(0)
                .setMargin(16f)
                .build()
        }
    }
}
