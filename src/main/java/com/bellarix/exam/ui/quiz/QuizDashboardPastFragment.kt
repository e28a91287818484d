/*
 * Shows a paged grid of past test papers for one institute and batch, with a shimmer skeleton
 * until the first page arrives. onCreate fills the URL template from the fragment arguments, and
 * onResume requests the first page once through the view model, which is shared with the host
 * activity. The observer appends each fresh page's rows to a section that outlives the view and
 * stores that page's next cursor. The scroll listener then asks for the page at that cursor. Row
 * buttons open the attempt, review, result or offline activity for that paper.
 */
package com.bellarix.exam.ui.quiz

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.BaseFragment
import com.bellarix.exam.core.ui.InfiniteScrollListener
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.ui.list.ItemLinearText
import com.bellarix.exam.core.ui.list.ItemQuizTestPaperList
import com.bellarix.exam.core.ui.list.SeparatorDecoration
import com.bellarix.exam.databinding.FragmentSingleListWithAnimatedSkeletonBinding
import com.bellarix.exam.ui.quiz.testpaper.offline.OfflineResultActivity
import com.bellarix.exam.ui.quiz.testpaper.result.QuizResultActivity
import com.bellarix.exam.ui.quiz.testpaper.review.QuizReviewActivity
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class QuizDashboardPastFragment : BaseFragment() {
    /**
     * Cursor from the last fresh page. When it is null or empty, the scroll listener stops asking
     * for more pages.
     */
    var nextPageUrl: String? = null

    private var instituteId: String? = null
    private var batchId: String? = null

    /**
     * Scoped to the host activity, so its LiveData outlives this fragment's view. It is created
     * lazily and needs the fragment to be attached on first use.
     */
    private val viewModel: QuizDashboardViewModel by lazy {
        ViewModelProvider(activity!!, ViewModelFactory(context!!.applicationContext)).get(
            QuizDashboardViewModel::class.java
        )
    }

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val dataSection = Section()
    /**
     * The two placeholders are filled in onCreate. For example, instituteId "5" and batchId "9"
     * give "/v1/test-generator/institute/5/batch/9/past/".
     */
    private var dataUrl: String? = "/v1/test-generator/institute/{0}/batch/{1}/past/"
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Lets onResume request the first page once per fragment instance, even though onResume runs
     * each time the fragment becomes visible again.
     */
    private var loadData = true

    /**
     * Every button passes the paper under the "testPaperId" key the opened activity reads.
     */
    private val onClickItemBtnListner = object : ItemQuizTestPaperList.OnBtnClickedListener {
        override fun onTakeTestBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, AttemptQuizActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            startActivity(intent)
        }

        override fun onResumeBtnClicked(item: ItemQuizTestPaperList) {
        }

        override fun onReviewBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, QuizReviewActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            startActivity(intent)
        }

        override fun onResultBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, QuizResultActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            startActivity(intent)
        }

        override fun onOfflineTakeTestBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, OfflineResultActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            // Both offline buttons open the same activity and differ only here: 1 for taking the
            // test, 0 for the result.
            intent.putExtra("pageTypeId", 1)
            startActivity(intent)
        }

        override fun onOfflineResultBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, OfflineResultActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            intent.putExtra("pageTypeId", 0)
            startActivity(intent)
        }

        override fun onReSubmitBtnClicked(fileName: String, testpaperId: Int, accessToken: String) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        instituteId = arguments?.getString(Companion.INSTITUTE_ID);
        batchId = arguments?.getString(Companion.BATCH_ID);

        // String templates turn a missing argument into the text "null" inside the path.
        dataUrl = dataUrl?.replace("{0}", "$instituteId")?.replace("{1}", "$batchId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            FragmentSingleListWithAnimatedSkeletonBinding.inflate(inflater)

        // Placeholder row shown while the shimmer runs. The observer hides it on its first
        // emission.
        binding.shimmerLinearLayout.addView(
            layoutInflater.inflate(
                R.layout.skeleton_screen_item_test_series_section,
                null
            )
        )
        binding.shimmerFrameLayout.startShimmer()
        // Twelve columns, so each item's span size is a share of twelve.
        groupAdapter.spanCount = 12; // Set Span to 12

        // The adapter outlives the view, so it is emptied before the section is added again.
        groupAdapter.clear()
        groupAdapter.add(dataSection)

        // Create the grid layout manager with 12 columns to divide the screen
        layoutManager = GridLayoutManager(context, groupAdapter.spanCount)
        // Span Size Lookup to divide the screen with ratios
        layoutManager.spanSizeLookup = groupAdapter.spanSizeLookup

        binding.list.layoutManager = layoutManager
        binding.list.adapter = groupAdapter

        // Each onLoadMore call requests the page at the stored cursor. The rows arrive through the
        // observer, not here.
        binding.list.addOnScrollListener(object : InfiniteScrollListener(layoutManager) {
            override fun onLoadMore(current_page: Int) {
                if (nextPageUrl.isNullOrEmpty())
                    return
                viewModel.getQuizTestPaperListPast(nextPageUrl)
            }
        })

        observerTestPaperList(binding)

        // This is null when there is no context, and then the list gets no separator.
        val itemDecorator = createItemDecorator()
        if (itemDecorator != null)
            binding.list.addItemDecoration(itemDecorator)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (loadData) {
            initViewData()
            loadData = false
        }
    }

    private fun initViewData() {
        // With a blank URL nothing is requested, so no emission comes and the shimmer keeps
        // running.
        if (dataUrl.isNullOrBlank())
            return

        viewModel.getQuizTestPaperListPast(dataUrl)
    }

    private fun observerTestPaperList(binding: FragmentSingleListWithAnimatedSkeletonBinding) {
        // Each emission is one page and is appended to the section. Because the LiveData is
        // shared, a new observer first receives the last stored page. That page belongs to an
        // earlier view, so its rows and cursor are not taken again.
        val staleData = viewModel.testPaperListPast.value
        viewModel.testPaperListPast.observe(viewLifecycleOwner, Observer {
            // The check is by reference, so a new page object with equal contents still counts as
            // fresh.
            if (it !== staleData) nextPageUrl = it.next
            if (it !== staleData) it.results?.let {
                // A page with an empty result list adds one "no test series" text row. A null
                // result list adds nothing but still ends the shimmer below.
                if (it.isNotEmpty()) {
                    it.forEach {
                        // The section is already in the adapter, so appending to it shows the new
                        // rows without resetting the list.
                        dataSection.add(
                            ItemQuizTestPaperList(
                                context,
                                it.id,
                                it.accessToken,
                                it.name,
                                it.expiryStartDatetime,
                                it.expiryEndDatetime,
                                it.timeAllowed,
                                it.instructions,
                                it.canShowResultPdfMessage,
                                it.canShowResultMessage,
                                it.hasAttempted,
                                it.canShowResult,
                                it.canTakeTest,
                                it.canUploadPdf,
                                it.canShowResultPdf,
                                it.enableSubmission,
                                it.atPhysicalCenter,
                                false,
                                onClickItemBtnListner,
                                false
                            )
                        )
                    }
                } else {
                    dataSection.add(ItemLinearText(getString(R.string.no_test_series_available)))
                }
            }
            // This also runs for the stale page. A recreated view therefore reveals the rows the
            // section kept from before.
            binding.shimmerFrameLayout.stopShimmer()
            binding.shimmerFrameLayout.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        })
    }

    private fun createItemDecorator(): SeparatorDecoration? {
        val context = context ?: return null

        return SeparatorDecoration.Builder(context).color(Color.TRANSPARENT).setMargin(16f).build()
    }

    companion object {
        const val INSTITUTE_ID = "instituteId"
        const val BATCH_ID = "batchId"

        /**
         * Puts both IDs in the arguments that onCreate reads. A fragment created without this has
         * null IDs.
         */
        fun newInstance(instituteId: String, batchId: String): QuizDashboardPastFragment =
            QuizDashboardPastFragment()
                .apply {
                    var args = Bundle()
                    args.putString(INSTITUTE_ID, instituteId)
                    args.putString(BATCH_ID, batchId)
                    arguments = args
                }
    }
}
