/*
 * Shows the attempted test papers of one institute as a paged list and sends each item button to
 * the matching test, review or result screen. The first page is requested in onViewCreated, and
 * later pages are requested when InfiniteScrollListener calls onLoadMore. Each request goes
 * through the activity-scoped QuizAttemptViewModel, whose testPaperListAttempted LiveData delivers
 * pages to the observer set up in onCreateView. That observer appends items to dataSection and
 * replaces dataUrl with the page's next link, so dataUrl is the cursor shared between loading and
 * receiving. dataSection lives on the fragment rather than the view, so its items remain when the
 * view is rebuilt.
 */
package com.bellarix.exam.ui.quiz.attempts

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class QuizAttemptFragment: BaseFragment(){

    /**
     * Shared with QuizAttemptByIDActivity because the owner is the activity, so both see the same
     * LiveData and error stream.
     */
    private val viewModel : QuizAttemptViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(requireContext().applicationContext)).get(QuizAttemptViewModel::class.java)
    }
    companion object {
        const val INSTITUTE_ID = "instituteId"
        fun newInstance(_instituteId: Int) =
            QuizAttemptFragment().apply {
                arguments = Bundle().apply {
                    putInt(INSTITUTE_ID, _instituteId)
                }
            }
    }

    private var instituteId: Int? = null
    private lateinit var layoutManager: GridLayoutManager
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val dataSection = Section()
    /**
     * Path template whose {1} is filled with the institute id in onCreate; after each page it
     * holds that page's next link, and a null or empty value stops further loading.
     */
    var dataUrl: String? = "/v1/test-generator/student-institute/{1}/attempts/"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With instituteId 42, the replace below turns dataUrl into
        // /v1/test-generator/student-institute/42/attempts/.
        arguments?.apply {
            instituteId = getInt(INSTITUTE_ID)

        }
        //replace {1} in dataUrl
        dataUrl = dataUrl?.replace("{1}", instituteId.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View? {
        // onCreateView runs again when the view is recreated, so the adapter is emptied before
        // dataSection is added.
        groupAdapter.clear()
        groupAdapter.add(dataSection)
        // Span count and span size lookup come from the adapter so each Groupie item can define
        // how many columns it spans.
        layoutManager = GridLayoutManager(context, groupAdapter.spanCount)
        layoutManager.spanSizeLookup = groupAdapter.spanSizeLookup
        val binding =  FragmentSingleListWithAnimatedSkeletonBinding.inflate(inflater)
        // The skeleton placeholder shimmers until a page arrives, when the observer stops and
        // hides it.
        binding.shimmerLinearLayout.addView(layoutInflater.inflate(R.layout.skeleton_screen_item_test_series_section, null))
        binding.shimmerFrameLayout.startShimmer()
        binding.list.visibility = View.VISIBLE
        observerTestPaperList(binding)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = groupAdapter
        binding.list.addOnScrollListener(object : InfiniteScrollListener(layoutManager) {
            // The request uses dataUrl rather than a page number; after each response that is the
            // server's next link, so each call fetches the following page.
            override fun onLoadMore(current_page: Int) {
                if (!dataUrl.isNullOrEmpty()){
                    viewModel.getAttempts(dataUrl!!)
                }
            }
        })
        // Null when the fragment has no context, in which case no divider is added.
        getDividerDecorator()?.let {
            binding.list.addItemDecoration(it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewData()
    }

    /**
     * Requests the first page; on a rebuilt view dataUrl already points past the pages held in
     * dataSection, so loading continues where it stopped.
     */
    private fun initViewData(){
        if (!dataUrl.isNullOrBlank()){
            viewModel.getAttempts(dataUrl!!)
        }
    }

    private fun observerTestPaperList(binding: FragmentSingleListWithAnimatedSkeletonBinding){
        // Observed with viewLifecycleOwner so the callback stops when the view is destroyed; the
        // LiveData is activity-scoped, so a recreated view receives the last page again; that
        // replayed value is skipped.
        val staleData = viewModel.testPaperListAttempted.value
        viewModel.testPaperListAttempted.observe(viewLifecycleOwner) { it ->
            if (it === staleData) return@observe
            // A null next ends paging, since both loaders skip a null or empty dataUrl.
            dataUrl = it.next
            it.results?.forEach {
                // Each result becomes one row whose buttons call back into onClickItemBtnListner
                // below.
                dataSection.add(ItemQuizTestPaperList(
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
                    false,
                    false,
                    onClickItemBtnListner,
                    it.canResumeTest
                ))
            }
            // A page with an empty results list adds a text row instead; a null results list adds
            // neither.
            if (it.results?.isEmpty() == true){
                dataSection.add(ItemLinearText(getString(R.string.no_test_series_attempted)))
            }
            // Any delivered page, empty or not, ends the skeleton state.
            binding.shimmerFrameLayout.stopShimmer()
            binding.shimmerFrameLayout.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }

    /**
     * Each handler that opens a screen passes testPaperId and accessToken as extras.
     */
    private val onClickItemBtnListner = object : ItemQuizTestPaperList.OnBtnClickedListener {
        override fun onTakeTestBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, AttemptQuizActivity::class.java).apply {
                putExtra("testPaperId", item.testpaperId)
                putExtra("accessToken", item.accessToken)
            }
            startActivity(intent)
        }

        override fun onResumeBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, AttemptQuizActivity::class.java).apply {
                putExtra("testPaperId", item.testpaperId)
                putExtra("accessToken", item.accessToken)
                // Same screen as onTakeTestBtnClicked, told apart only by the added canResumeTest
                // extra.
                putExtra("canResumeTest", item.canResumeTest)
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

        override fun onResultBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, QuizResultActivity::class.java).apply {
                putExtra("testPaperId", item.testpaperId)
                putExtra("accessToken", item.accessToken)
            }
            startActivity(intent)
        }

        override fun onOfflineTakeTestBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, OfflineResultActivity::class.java).apply {
                putExtra("testPaperId", item.testpaperId)
                putExtra("accessToken", item.accessToken)
                // Both offline buttons open OfflineResultActivity; pageTypeId 1 here and 0 in
                // onOfflineResultBtnClicked select the mode.
                putExtra("pageTypeId", 1)
            }
            startActivity(intent)
        }

        override fun onOfflineResultBtnClicked(item: ItemQuizTestPaperList) {
            val intent = Intent(context, OfflineResultActivity::class.java).apply {
                putExtra("testPaperId", item.testpaperId)
                putExtra("accessToken", item.accessToken)
                putExtra("pageTypeId", 0)
            }
            startActivity(intent)
        }

        override fun onReSubmitBtnClicked(fileName: String, testpaperId: Int, accessToken: String) {
        }
    }

    private fun getDividerDecorator(): SeparatorDecoration? {
        // A transparent color means the divider draws no visible line; only its 16f margin affects
        // the layout.
        return context?.let {
            SeparatorDecoration.Builder(it)
                .color(Color.TRANSPARENT)
                .setMargin(16f)
                .build()
        }
    }
}
