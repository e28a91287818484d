/*
 * Shows a paged list of attempted test papers for one institute and batch in a Groupie grid.
 * onCreate fills the two ids into a URL template, onResume requests the first page once through
 * the activity-scoped QuizDashboardViewModel, and the scroll listener requests each later page
 * from the cursor kept from the latest response. Every response observed on the view model's
 * LiveData is appended to one Section, or adds a text row when a page is empty, and then hides the
 * shimmer skeleton. Row buttons open the attempt, review, result or offline screens, passing the
 * test paper id and access token as extras.
 */
package com.bellarix.exam.ui.quiz

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.BaseFragment
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.ui.InfiniteScrollListener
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
import java.io.Serializable

class QuizDashboardAttemptedFragment : BaseFragment() {
    companion object {
        const val INSTITUTE_ID = "instituteId"
        const val BATCH_ID = "batchId"
        /**
         * Stores both ids as string arguments under the keys above, and onCreate reads them back
         * by the same keys.
         */
        fun newInstance(
            instituteId: String,
            batchId: String
        ): QuizDashboardAttemptedFragment {
            val fragment = QuizDashboardAttemptedFragment()
            val args = Bundle().apply {
                putString(INSTITUTE_ID, instituteId)
                putString(BATCH_ID, batchId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var instituteId: String? = null
    private var batchId: String? = null


    /**
     * Scoped to the hosting activity, so other fragments there share this instance and its
     * LiveData; it is lazy and first touched in onCreateView, and activity!! and context!! throw
     * if the fragment is not attached then.
     */
    private val viewModel: QuizDashboardViewModel by lazy {
        ViewModelProvider(
            activity!!,
            ViewModelFactory(context!!.applicationContext)
        ).get(QuizDashboardViewModel::class.java)
    }
    /**
     * Adapter and section are fields, so their rows survive the view being destroyed and created
     * again while the fragment lives.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val dataSection = Section()

    /**
     * Cursor to the next page, set only from fresh responses; while it is null or empty,
     * onLoadMore sends no request.
     */
    var nextPageUrl: String? = null
    /**
     * The {0} and {1} placeholders are replaced once in onCreate, so this holds the finished
     * first-page path from then on.
     */
    private var dataUrl: String? = "/v1/test-generator/institute/{0}/batch/{1}/attempted/"
    private var layoutManager: GridLayoutManager? = null

    /**
     * True only until the first onResume, so returning to the fragment does not fetch page one
     * again on top of the rows already held.
     */
    private var loadData: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instituteId = arguments?.getString(INSTITUTE_ID)
        batchId = arguments?.getString(BATCH_ID)

        // With instituteId "12" and batchId "7" this gives
        // "/v1/test-generator/institute/12/batch/7/attempted/".
        dataUrl = dataUrl?.replace("{0}", instituteId.toString())?.replace("{1}", batchId.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The section is registered once per view, the adapter being emptied first, and every
        // page is later appended into it, so the list keeps growing across pages.
        groupAdapter.clear()
        groupAdapter.add(dataSection)

        // Span count and span size lookup come from the adapter, so each Groupie item decides how
        // many columns it fills.
        layoutManager = GridLayoutManager(context, groupAdapter.spanCount).apply {
            spanSizeLookup = groupAdapter.spanSizeLookup
        }

        val binding = FragmentSingleListWithAnimatedSkeletonBinding.inflate(inflater)
        binding.apply {
            val skeletonView =
                layoutInflater.inflate(R.layout.skeleton_screen_item_test_series_section, null)
            // The skeleton row shimmers until the first observed value hides it.
            shimmerLinearLayout.addView(skeletonView)
            shimmerFrameLayout.startShimmer()

            list.visibility = View.VISIBLE
            // The observer is attached before the first request in onResume, so the first page
            // cannot be missed.
            observerTestPaperList(this)

            list.layoutManager = layoutManager
            list.adapter = groupAdapter


            list.addOnScrollListener(object : InfiniteScrollListener(layoutManager) {

                // currentPage is not used; paging follows the server's next cursor instead of a
                // page number.
                override fun onLoadMore(currentPage: Int) {
                    if (!nextPageUrl.isNullOrEmpty())
                        viewModel.getQuizTestPaperListAttempted(nextPageUrl!!)
                }
            })

            // No decoration is added when the fragment has no context.
            getDividerDecorator()?.let { list.addItemDecoration(it) }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (loadData) {
            initViewData()
            loadData = false
        }
    }

    /**
     * A null or blank URL sends no request, and the skeleton then stays visible.
     */
    private fun initViewData() {
        dataUrl?.let {
            if (!it.isBlank()) {
                viewModel.getQuizTestPaperListAttempted(it)

                return
            }
        }
    }

    private fun observerTestPaperList(binding: FragmentSingleListWithAnimatedSkeletonBinding) {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed, while
        // the fragment itself may live on.
        // A value the shared LiveData already holds belongs to an earlier view, so its rows and
        // cursor are not taken again.
        val staleData = viewModel.testPaperListAttempted.value
        viewModel.testPaperListAttempted.observe(viewLifecycleOwner) { wiseData ->
            if (wiseData != null) {
                // Only a value that arrived after this observer was attached moves the cursor on;
                // a stale value keeps the current one.
                if (wiseData !== staleData) nextPageUrl = wiseData.next
                val data = if (wiseData !== staleData) wiseData.results?.iterator() else null

                if (data != null) {
                    // A fresh page whose results iterator is empty adds the no-attempts text row
                    // instead of test paper rows.
                    if (data.hasNext()) {
                        while (data.hasNext()) {
                            val item = data.next()

                            // Rows are appended, never replaced, so page two lands after page one
                            // in the same section.
                            dataSection.add(
                                ItemQuizTestPaperList(
                                    context,
                                    item.id,
                                    item.accessToken,
                                    item.name,
                                    item.expiryStartDatetime,
                                    item.expiryEndDatetime,
                                    item.timeAllowed,
                                    item.instructions,
                                    item.canShowResultPdfMessage,
                                    item.canShowResultMessage,
                                    item.hasAttempted,
                                    item.canShowResult,
                                    item.canTakeTest,
                                    item.canUploadPdf,
                                    item.canShowResultPdf,
                                    item.enableSubmission,
                                    item.atPhysicalCenter,
                                    false,
                                    onClickItemBtnListner,
                                    item.canResumeTest
                                )
                            )
                        }
                    } else
                        dataSection.add(ItemLinearText(getString(R.string.no_test_series_attempted)))

                }

                // The skeleton is hidden for any non-null value, stale ones included, so a
                // recreated view shows the rows kept in the section at once.
                binding.shimmerFrameLayout.stopShimmer()
                binding.shimmerFrameLayout.visibility = View.GONE
                binding.list.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds a separator with a fully transparent colour, so it shows only as spacing; it returns
     * null when there is no context.
     */
    private fun getDividerDecorator(): SeparatorDecoration? {
        return context?.let { ctx ->
            SeparatorDecoration.Builder(ctx)
                .color(0x00000000)
                .setMargin(16f)
                .build()
        }
    }

    /**
     * One listener shared by every row; each handler reads the clicked row's testpaperId and
     * accessToken.
     */
    private val onClickItemBtnListner = object : ItemQuizTestPaperList.OnBtnClickedListener {
        override fun onTakeTestBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, AttemptQuizActivity::class.java).apply {
                putExtra("testPaperId", item.testpaperId)
                putExtra("accessToken", item.accessToken)
            }

            startActivity(intent)

        }

        override fun onReviewBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, QuizReviewActivity::class.java).apply {
                putExtra("testPaperId", item.testpaperId)
                putExtra("accessToken", item.accessToken)
            }
            startActivity(intent)
        }

        override fun onResumeBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, AttemptQuizActivity::class.java).apply {
                putExtra("testPaperId", item.testpaperId)
                putExtra("accessToken", item.accessToken)
                // batchId is parsed to an Int, which throws if it is not numeric, while a null
                // batchId stays null; the Serializable cast picks the putExtra overload that
                // accepts a nullable value.
                putExtra("batchId", batchId?.toInt() as Serializable?)
                // Unlike onTakeTestBtnClicked, resuming also passes the batch and the row's
                // canResumeTest flag to AttemptQuizActivity.
                putExtra("canResumeTest", item.canResumeTest)
            }

            startActivity(intent)
        }

        override fun onResultBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, QuizResultActivity::class.java).apply {
                putExtra("testPaperId", item.testpaperId)
                putExtra("accessToken", item.accessToken)
            }

            startActivity(intent)
        }

        override fun onOfflineTakeTestBtnClicked(item: ItemQuizTestPaperList) {
            startActivity(
                Intent(context, OfflineResultActivity::class.java)
                    .apply {
                        putExtra("testPaperId", item.testpaperId)
                        putExtra("accessToken", item.accessToken)
                        // Both offline actions open OfflineResultActivity; pageTypeId 1 here and 0
                        // in onOfflineResultBtnClicked tell them apart.
                        putExtra("pageTypeId", 1)
                    }
            )
        }

        override fun onOfflineResultBtnClicked(item: ItemQuizTestPaperList) {
            startActivity(
                Intent(context, OfflineResultActivity::class.java)
                    .apply {
                        putExtra("testPaperId", item.testpaperId)
                        putExtra("accessToken", item.accessToken)
                        putExtra("pageTypeId", 0)
                    }
            )
        }

        override fun onReSubmitBtnClicked(
            fileName: String,
            testpaperId: Int,
            accessToken: String
        ) {
        }

    }

}
