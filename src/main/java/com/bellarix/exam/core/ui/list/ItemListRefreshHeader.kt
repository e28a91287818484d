/*
 * Header row with a message and a refresh button: bind shows title in the message view and sends
 * taps on btnRefresh to the caller's listener, and no divider is requested.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemListRefreshHeaderBinding

/**
 * Item to allow the user to refresh data
 */
class ItemListRefreshHeader(
    val title: String,
    val refreshBtn: OnRefreshBtnClickedListener
) : BaseBindableItem<ItemListRefreshHeaderBinding>() {

    override fun bind(viewBinding: ItemListRefreshHeaderBinding, position: Int) {
        viewBinding.message.setText(title)

        // Set on every bind so that a recycled view calls this item's listener rather than one
        // left from an earlier row.
        viewBinding.btnRefresh.setOnClickListener { refreshBtn.onRefreshClicked() }
    }

    override fun initializeViewBinding(view: View): ItemListRefreshHeaderBinding {
        return ItemListRefreshHeaderBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_list_refresh_header
    }

    override fun shouldDrawDivider(): Boolean {
        return false
    }

    interface OnRefreshBtnClickedListener {
        fun onRefreshClicked()
    }
}
