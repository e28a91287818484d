/*
 * Shows a paged list of upcoming test papers for one institute and batch, reading pages from a
 * QuizDashboardViewModel scoped to the host activity. onCreate builds the first-page path from the
 * arguments. onCreateView wires the list, a shimmer skeleton and three observers, and the first
 * onResume requests page one; later pages are requested as the list scrolls, using the next link
 * of the latest page. Row buttons open the matching activity, except resubmit. Resubmit loads a
 * cached paper from a JSON file, posts it to the view model and resubmits it; on success it
 * deletes the cache file and restarts the dashboard activity.
 */
package com.bellarix.exam.ui.quiz

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.bellarix.exam.R
import com.bellarix.exam.api.model.quiz.testpaper.taketest.QuizTestPaperTakeTest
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
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import java.io.File

class QuizDashboardUpcomingFragment : BaseFragment() {
    private var instituteId: String? = null
    private var batchId: String? = null
    /**
     * Next-page link from the latest page; once it is null or empty, onLoadMore stops requesting.
     */
    var nextPageUrl: String? = null
    /**
     * Scoped to the host activity, so its LiveData outlives this fragment's views. The first
     * access needs the fragment attached, as activity!! and context!! throw otherwise.
     */
    private val viewModel: QuizDashboardViewModel by lazy {
        ViewModelProvider(
            activity!! as ViewModelStoreOwner,
            ViewModelFactory(context!!.applicationContext)
        ).get(QuizDashboardViewModel::class.java)
    }
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val dataSection = Section()
    /**
     * Template whose {0} and {1} are filled once in onCreate.
     */
    private var dataUrl: String? = "/v1/test-generator/institute/{0}/batch/{1}/upcoming/"
    /**
     * Stays true until the first onResume requests page one, so later resumes and recreated views
     * do not request it again and duplicate rows already held in dataSection.
     */
    private var loadData: Boolean = true
    private var layoutManager: GridLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instituteId = arguments?.getString(INSTITUTE_ID)
        batchId = arguments?.getString(BATCH_ID)
        // Example: instituteId "12" and batchId "7" give
        // "/v1/test-generator/institute/12/batch/7/upcoming/". A missing argument is written into
        // the path as the text "null".
        dataUrl = dataUrl?.replace("{0}", instituteId.toString())
            ?.replace("{1}", batchId.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The adapter and section are fields, so a recreated view keeps the same section. The
        // adapter is emptied first, so the section is in it only once.
        groupAdapter.clear()
        groupAdapter.add(dataSection)
        // Taking the span count and lookup from the adapter lets each item set how many columns it
        // spans.
        layoutManager = GridLayoutManager(context, groupAdapter.spanCount)
        layoutManager!!.spanSizeLookup = groupAdapter.spanSizeLookup
        val binding = FragmentSingleListWithAnimatedSkeletonBinding.inflate(inflater)
        val linear = layoutInflater.inflate(R.layout.skeleton_screen_item_test_series_section, null)
        binding.shimmerLinearLayout.addView(linear)
        binding.shimmerFrameLayout.startShimmer()
        binding.list.visibility = View.VISIBLE
        // batchId now holds the container's tag text instead of the argument. The URL was already
        // built in onCreate, so only the take-test and resume intents use this value, and they
        // need it to parse as an Int.
        batchId = container?.tag.toString()
        observerTestPaperList(binding)
        observeTestPaperData()
        observeSubmitTestPaper()
        binding.list.layoutManager = layoutManager
        binding.list.adapter = groupAdapter
        // Each onLoadMore asks for the page at nextPageUrl, and the list observer appends that
        // page to dataSection.
        binding.list.addOnScrollListener(object : InfiniteScrollListener(layoutManager!!) {
            override fun onLoadMore(current_page: Int) {
                if (!nextPageUrl.isNullOrEmpty()) {
                    viewModel.getQuizTestPaperListUpcoming(nextPageUrl)
                }
            }
        })
        getDividerDecorator()?.let {
            binding.list.addItemDecoration(it)
        }
        return binding.root
    }

    companion object {
        const val INSTITUTE_ID = "instituteId"
        const val BATCH_ID = "batchId"

        fun newInstance(instituteId: String, batchId: String) =
            QuizDashboardUpcomingFragment().apply {
                arguments = Bundle().apply {
                    putString(INSTITUTE_ID, instituteId)
                    putString(BATCH_ID, batchId)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads; the rows kept in dataSection serve later resumes.
        if (loadData) {
            initViewData()
            loadData = false
        }
    }

    private fun initViewData() {
        if (!dataUrl.isNullOrBlank()) {
            viewModel.getQuizTestPaperListUpcoming(dataUrl)
        }
    }

    private fun observerTestPaperList(binding: FragmentSingleListWithAnimatedSkeletonBinding) {
        // A page the shared value still holds was shown by an earlier view of this fragment.
        val staleData = viewModel.testPaperListUpcoming.value
        // Fires at once with the current value, then for each new page. Pages are appended rather
        // than replacing earlier rows, so dataSection grows as the user scrolls.
        viewModel.testPaperListUpcoming.observe(viewLifecycleOwner) {
            if (null == it) return@observe
            nextPageUrl = it.next
            val results = it.results
            if (it === staleData) {
                // Its rows are still in dataSection.
            } else if (!results.isNullOrEmpty()) {
                results.forEach { item ->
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
                            true,
                            onClickItemBtnListener,
                            item.canResumeTest
                        )
                    )
                }
            } else {
                // Any page, not only the first, whose results are null or empty adds this single
                // text row.
                dataSection.add(
                    ItemLinearText(getString(R.string.no_test_series_available))
                )
            }
            // The skeleton is hidden after the first page delivered, including a stale one.
            binding.shimmerFrameLayout.stopShimmer()
            binding.shimmerFrameLayout.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }

    /**
     * Returns null when the fragment has no context, and then no decoration is added; the
     * separators are transparent, so they only add 16f of spacing.
     */
    private fun getDividerDecorator(): SeparatorDecoration? {
        return SeparatorDecoration.Builder(context ?: return null).color(Color.TRANSPARENT)
            .setMargin(16f)
            .build()
    }

    /**
     * Set by the resubmit button and read by the testPaper observer, which passes them to
     * reSubmitTestPaper. The access token must be numeric text, since it is converted with toLong.
     */
    private var cacheTestPaperId: Int? = null
    private var cacheAccessToken: String? = null
    private var fileName: String? = null
    private fun observeTestPaperData() {
        viewModel.testPaper.observe(viewLifecycleOwner) {
            // The path deleted after a successful submit is built from the posted paper's
            // testPaperID inside the activity's cache directory, e.g. ID 42 gives
            // cacheDir/42.json.
            fileName =
                (activity as QuizDashboardActivity).cacheDir.absolutePath + "/" + it.testPaperID + ".json"
            viewModel.reSubmitTestPaper(cacheTestPaperId, cacheAccessToken?.toLong())
        }
    }

    private fun observeSubmitTestPaper() {
        viewModel.submitResponse.observe(viewLifecycleOwner) {
            Toast.makeText(context, "Test paper submitted successfully", Toast.LENGTH_SHORT).show()
            try {
                // A failure to delete is logged to Crashlytics and does not stop the restart
                // below.
                val file = fileName?.let { it1 -> File(it1) }
                if ((file != null)) {
                    if (file.exists()) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Finishing the activity and starting its own intent builds the dashboard again from
            // its original intent.
            val intent = (activity as QuizDashboardActivity).intent
            (activity as QuizDashboardActivity).finish()
            startActivity(intent)
        }
    }

    /**
     * Each button opens an activity keyed by the row's testpaperId and accessToken. Only take-test
     * and resume also send batchId, and only resume sends canResumeTest.
     */
    private val onClickItemBtnListener = object : ItemQuizTestPaperList.OnBtnClickedListener {
        override fun onTakeTestBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, AttemptQuizActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            intent.putExtra("batchId", batchId?.toInt())
            startActivity(intent)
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

        override fun onResumeBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, AttemptQuizActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            intent.putExtra("batchId", batchId?.toInt())
            intent.putExtra("canResumeTest", item.canResumeTest)
            startActivity(intent)
        }

        override fun onOfflineTakeTestBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, OfflineResultActivity::class.java)
            intent.putExtra("testPaperId", item.testpaperId)
            intent.putExtra("accessToken", item.accessToken)
            // pageTypeId 1 here and 0 in the result button tell OfflineResultActivity which of the
            // two buttons opened it.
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
            cacheAccessToken = accessToken
            cacheTestPaperId = testpaperId
            // The id and token are stored before the dialog appears, so they are set even if the
            // user answers no. Only yes starts the load, post and resubmit chain.
            AlertDialog.Builder(activity).setTitle("")
                .setMessage(getString(R.string.submit_confirmation)).setPositiveButton(
                getString(R.string.yes)
            ) { _, _ ->
                try {
                    // Load the cached test paper; the testPaper observer then resubmits it
                    val moshi = Moshi.Builder().build()
                    val jsonAdapter = moshi.adapter(QuizTestPaperTakeTest::class.java)
                    val json = File(fileName).bufferedReader().use { a -> a.readText() }
                    val obj = jsonAdapter.fromJson(json)
                    // postValue delivers on the main thread, where the testPaper observer builds
                    // fileName and calls reSubmitTestPaper with the stored id and token.
                    viewModel.testPaper.postValue(obj)
                } catch (e: Exception) {
                    // A missing or unreadable file, or JSON that Moshi cannot parse, ends here:
                    // the error is logged, a toast is shown, nothing is posted and no resubmit
                    // happens.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Toast.makeText(
                        context,
                        "You cannot resubmit this test paper. Please try again latter.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }.setNegativeButton(getString(R.string.no), null).create().show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared value means a new instance of this fragment, whose dataSection
        // starts empty, does not take the old page for one it has already shown and skip adding
        // its rows.
        viewModel.testPaperListUpcoming.value = null
    }
}
