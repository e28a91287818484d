/*
 * Binds the filter header of a report card list. A category chip and a date-range chip reflect the
 * active filters, and two buttons ask the listener to open the category or date filter. Clicking a
 * chip asks the listener to remove that filter. The item keeps no state of its own and only shows
 * the values it was built with, so the listener must build a new item to change them.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemReportCardFilterBinding

class ItemReportCardFilter(
    val catName: String?,
    val startDate: String?,
    val endDate: String?,
    private val onBtnClickedListener: OnBtnClickedListener
) : BaseBindableItem<ItemReportCardFilterBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_report_card_filter
    }

    override fun initializeViewBinding(view: View): ItemReportCardFilterBinding {
        return ItemReportCardFilterBinding.bind(view)
    }

    override fun bind(viewBinding: ItemReportCardFilterBinding, position: Int) {

        if (catName.isNullOrEmpty()) {
            viewBinding.filterCat.visibility = View.GONE
        } else {
            viewBinding.filterCat.visibility = View.VISIBLE
            viewBinding.filterCat.text = catName.toString()
        }
        // The date chip needs both ends: a null or empty start or end hides it even when the other
        // is set.
        if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty()) {
            viewBinding.filterDate.visibility = View.GONE
        } else {
            viewBinding.filterDate.text =
                "Start date : ${startDate}  End date : ${endDate}"
            viewBinding.filterDate.visibility = View.VISIBLE
        }


        viewBinding.tvFilterByCategory.setOnClickListener { onBtnClickedListener.onFilterByCategoryBtnClicked() }
        viewBinding.tvFilterByDate.setOnClickListener { onBtnClickedListener.onFilterByDateBtnClicked() }
        viewBinding.filterCat.setOnClickListener { onBtnClickedListener.onRemoveCategoryFilterClicked() }
        viewBinding.filterDate.setOnClickListener { onBtnClickedListener.onRemoveDateFilterClicked() }
    }

    interface OnBtnClickedListener {
        fun onFilterByCategoryBtnClicked()
        fun onFilterByDateBtnClicked()
        fun onRemoveCategoryFilterClicked()
        fun onRemoveDateFilterClicked()
    }
}
