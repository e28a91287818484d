/*
 * List item that shows a bar chart built from BarEntry values the caller prepares; the item itself
 * only labels and colours them.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import androidx.core.content.ContextCompat
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemDetailedPerformanceBinding
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * Bar chart of the time taken on each question of the chosen section.
 */
class ItemDetailedPerformance(
    val entries: List<BarEntry>
) : BaseBindableItem<ItemDetailedPerformanceBinding>() {

    override fun bind(viewBinding: ItemDetailedPerformanceBinding, position: Int) {
        // A new data set is made on every bind, so a recycled chart shows this item's entries. The
        // label names seconds as the unit the entries are taken to be in.
        val dataSet = BarDataSet(entries, "Time taken (seconds)")
        dataSet.color = ContextCompat.getColor(viewBinding.root.context, R.color.colorPrimary)
        viewBinding.timeTaken.data = BarData(dataSet)
    }

    override fun initializeViewBinding(view: View): ItemDetailedPerformanceBinding {
        return ItemDetailedPerformanceBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_detailed_performance
    }
}
