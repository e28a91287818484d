package com.bellarix.exam.core.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore with the next page number once the list scrolls within visibleThreshold items
 * of its end.
 */
abstract class InfiniteScrollListener(
    private var linearLayoutManager: LinearLayoutManager?
) : RecyclerView.OnScrollListener() {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private val visibleThreshold = 5

    // The current page index of data you have loaded
    private var currentPage = 0

    // The total number of items in the dataset after the last load
    private var previousTotal = 0

    // True if we are still waiting for the last set of data to load.
    private var loading = true

    private var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0

    abstract fun onLoadMore(current_page: Int)

    /**
     * Posted rather than called directly so loading starts after the current scroll pass.
     */
    private val loadMore = Runnable { onLoadMore(currentPage) }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        visibleItemCount = recyclerView.childCount
        // The layout manager must be set before the first scroll event, or this throws.
        totalItemCount = linearLayoutManager!!.itemCount
        firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()


        if (this.loading) {
            // Loading ends when the item count grows past the last recorded total, or the list is
            // empty.
            if (totalItemCount > previousTotal || totalItemCount == 0) {
                this.loading = false
                this.previousTotal = totalItemCount
            }
        }
        // Example: 40 items, 8 visible, first visible at 27 gives 32 <= 32, so the next page is
        // requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            // End has been reached
            currentPage++
            recyclerView.post(loadMore)
            // Stays true until the item count grows, so one threshold crossing asks for only one
            // page.
            loading = true
        }
    }

    fun setLinearLayoutManager(linearLayoutManager: LinearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager
    }
}
