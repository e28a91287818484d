/*
 * Shows a paged list of quiz report cards below one row of filter controls, with data from the
 * view model shared with the host activity. Each page arriving through data is appended to
 * dataSection, and its next URL is kept so that scrolling to the end asks for the following page.
 * loadMore allows only one such request until the next page arrives. The filter row's buttons
 * either open dialogs or clear dates or category on the view model and post applyFilter. Its
 * observer builds filterUrl, empties the rows and fetches the first page again.
 */
package com.bellarix.exam.ui.testreportcard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.BaseFragment
import com.bellarix.exam.core.ui.InfiniteScrollListener
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.ui.list.ItemLinearText
import com.bellarix.exam.core.ui.list.ItemQuizReportCard
import com.bellarix.exam.core.ui.list.ItemReportCardFilter
import com.bellarix.exam.core.ui.list.SeparatorDecoration
import com.bellarix.exam.databinding.FragmentSingleListWithAnimatedSkeletonBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class QuizReportCardFragment : BaseFragment() {
    private var _binding: FragmentSingleListWithAnimatedSkeletonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding
        get() = _binding!!
    private var layoutManager: GridLayoutManager? = null
    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with the
     * host.
     */
    private val viewModel: QuizReportCardViewModel by lazy {
        ViewModelProvider(
            activity!!,
            ViewModelFactory(context!!.applicationContext)
        )[QuizReportCardViewModel::class.java]
    }
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val filterSection = Section()
    private val dataSection = Section()
    /**
     * Null or empty means there is no further page to request.
     */
    private var nextPageUrl: String? = null
    /**
     * The placeholder is replaced in onCreate; setFilteredUrl later rebuilds the same path from
     * preferences.
     */
    private var dataUrl: String? = "/v1/test-generator/student-report-card/{institute_slug}/"
    /**
     * Set true when a page arrives and false when the next request starts, so extra scroll events
     * in between send no duplicate request.
     */
    internal var loadMore = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataUrl =
            dataUrl?.replace("{institute_slug}", AppPreferences.instituteSlug.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Filter section is added first so the filter row always stays above the report card rows.
        // The adapter outlives the view, so it is emptied first.
        groupAdapter.clear()
        groupAdapter.add(filterSection)
        groupAdapter.add(dataSection)
        // The span count and span size lookup both come from the adapter, so each row decides how
        // many columns it fills.
        layoutManager = GridLayoutManager(context, groupAdapter.spanCount)
        layoutManager?.spanSizeLookup = groupAdapter.spanSizeLookup
        _binding = FragmentSingleListWithAnimatedSkeletonBinding.inflate(inflater)
        // This skeleton row shimmers until the first page arrives and the data observer hides it.
        binding.shimmerLinearLayout.addView(
            (layoutInflater.inflate(
                R.layout.skeleton_screen_item_homework_help,
                null
            ))
        )
        binding.shimmerFrameLayout.startShimmer()
        binding.list.isVisible = true
        observerReportCardList(binding)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = groupAdapter
        showLoadingProgress()
        // Two triggers can request the next page, and both are guarded by the same nextPageUrl and
        // loadMore check.
        binding.list.addOnScrollListener(object : InfiniteScrollListener(layoutManager!!) {
            override fun onLoadMore(currentPage: Int) {
                if (nextPageUrl.isNullOrEmpty().not() && loadMore) {
                    viewModel.getReportCardData(nextPageUrl)
                    loadMore = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list is at its bottom, and dy > 0
                // limits this to downward scrolls; this path also shows the progress bar.
                if (!recyclerView.canScrollVertically(1) && dy > 0) {
                    if (nextPageUrl.isNullOrEmpty().not() && loadMore) {
                        viewModel.apiInProgress.postValue(true)
                        viewModel.getReportCardData(nextPageUrl)
                        loadMore = false
                    }
                }
            }
        })
        applyFilter()
        val dividerDecorator = getDividerDecorator()
        if (dividerDecorator != null)
            binding.list.addItemDecoration(dividerDecorator)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getCategory()
        initViewData()
        showFilterSection()
    }
    private fun showLoadingProgress() {
        viewModel.apiInProgress.observe(viewLifecycleOwner) {
            // A null value leaves the progress bar as it is.
            when (viewModel.apiInProgress.value) {
                true -> binding.progressBar.isVisible = true
                false -> binding.progressBar.isVisible = false
                null -> {}
            }
        }
    }

    private fun initViewData() {
        if (viewModel.data.value != null || viewModel.applyFilter.value != null) {
            // The shared view model still holds a page, which is replayed to the new view; the
            // filter observer runs after it, clears those rows and fetches the first page again.
            viewModel.applyFilter.value = true
            return
        }
        // First open with no cached state fetches the unfiltered first page.
        dataUrl?.let {
            if (it.isNotBlank()) {
                viewModel.getReportCardData(dataUrl)
            }
        }
    }

    private fun applyFilter() {
        viewModel.applyFilter.observe(viewLifecycleOwner) {
            setFilteredUrl()
            reloadFilterSection()
        }
    }

    private fun setFilteredUrl() {
        // String concatenation turns a null slug into the text "null".
        dataUrl = "/v1/test-generator/student-report-card/" + AppPreferences.instituteSlug + "/"
        // Clearing the next URL stops the scroll listener from requesting pages of the previous
        // filter until the new first page arrives.
        nextPageUrl = ""
        dataSection.clear()
        dataUrl?.let {
            if (it.isNotBlank()) {
                val startDate = viewModel.fromDate
                val endDate = viewModel.toDate
                val categoryId = viewModel.catId
                // catId 0 means no category. For example, fromDate "a", toDate "b" and catId 5
                // give "?start_date=a&end_date=b&cat_id=5". Only one date set with no category
                // falls through to an empty filter, and so does only one date set with a category.
                if (startDate.isNullOrEmpty().not() && endDate.isNullOrEmpty().not() && categoryId == 0) {
                    viewModel.filterUrl = "?start_date=${viewModel.fromDate}&end_date=${viewModel.toDate}"
                } else if (startDate.isNullOrEmpty().not() && endDate.isNullOrEmpty().not() && categoryId != 0) {
                    viewModel.filterUrl = "?start_date=${viewModel.fromDate}&end_date=${viewModel.toDate}&cat_id=${viewModel.catId}"
                } else if (startDate.isNullOrEmpty() && endDate.isNullOrEmpty() && categoryId != 0) {
                    viewModel.filterUrl = "?cat_id=${viewModel.catId}"
                } else {
                    viewModel.filterUrl = ""
                }
                viewModel.getReportCardData(dataUrl)
            }
        }
    }

    private fun showFilterSection() {
        // Appends a filter row each time a category list is delivered.
        viewModel.categoryList.observe(viewLifecycleOwner) {
            filterSection.add(
                ItemReportCardFilter(
                    viewModel.catName,
                    viewModel.fromDate,
                    viewModel.toDate,
                    onBtnClickedListener
                )
            )
        }
    }

    private fun reloadFilterSection() {
        // Cleared first so exactly one filter row remains.
        filterSection.clear()
        filterSection.add(
            ItemReportCardFilter(
                viewModel.catName,
                viewModel.fromDate,
                viewModel.toDate,
                onBtnClickedListener
            )
        )

    }

    /**
     * Handed to every filter row, and its remove actions change the view model before posting
     * applyFilter.
     */
    private val onBtnClickedListener = object : ItemReportCardFilter.OnBtnClickedListener {
        override fun onFilterByDateBtnClicked() {
            val dateFilterDialog = DateFilterDialog()
            // The cast assumes the host is QuizReportCardActivity; any other host throws here.
            dateFilterDialog.show((activity as QuizReportCardActivity).supportFragmentManager, "DateFilterDialog")
        }

        override fun onFilterByCategoryBtnClicked() {
            val categoryFilterDialog = CategoryFilterDialog()
            categoryFilterDialog.show((activity as QuizReportCardActivity).supportFragmentManager, "CategoryFilterDialog")
        }

        override fun onRemoveDateFilterClicked() {
            viewModel.toDate = ""
            viewModel.fromDate = ""
            // postValue delivers later on the main thread, and the filter observer then refetches
            // and rebuilds the filter row again.
            viewModel.applyFilter.postValue(true)
            reloadFilterSection()
        }

        override fun onRemoveCategoryFilterClicked() {
            viewModel.catId = 0
            viewModel.catName = ""
            viewModel.applyFilter.postValue(true)
            reloadFilterSection()
        }
    }

    private fun observerReportCardList(binding: FragmentSingleListWithAnimatedSkeletonBinding) {
        // Each emission appends a page, and only setFilteredUrl clears the existing rows.
        viewModel.data.observe(viewLifecycleOwner) {
            nextPageUrl = it.next
            loadMore = true
            viewModel.filterUrl = ""
            it.results?.let {
                // An empty list shows a placeholder text row, while null results add nothing but
                // still hide the skeleton.
                if (it.iterator().hasNext()) {
                    it.forEach {
                        dataSection.add(
                            ItemQuizReportCard(
                                it.testpaperName,
                                it.catName,
                                it.attemptedAt,
                                it.correct,
                                it.incorrect,
                                it.notAttempted,
                                it.notEvaluated,
                                it.score,
                                it.assignedOn,
                                it.totalMarks.toString(),
                                it.marksObtained,
                                it.isQuizSubmitted,
                                it.canShowResult,
                                it.canShowResultPdf,
                                it.status
                            )
                        )
                    }
                } else {
                    dataSection.add(ItemLinearText(getString(R.string.no_report_card_available)))
                }
            }
            binding.shimmerFrameLayout.stopShimmer()
            binding.shimmerFrameLayout.isVisible = false
            binding.list.isVisible = true
        }
    }

    private fun getDividerDecorator(): SeparatorDecoration? {
        return context?.let {
            // Transparent separators with a 16 margin add spacing between rows without drawing a
            // line.
            SeparatorDecoration.Builder(it)
                .color(Color.TRANSPARENT)
                .setMargin(16f)
                .build()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter and its sections outlive the view and are emptied again in the next
        // onCreateView.
        _binding = null
    }
}
