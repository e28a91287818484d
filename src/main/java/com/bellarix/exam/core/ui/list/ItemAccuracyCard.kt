/*
 * List item that fills a pie chart from the correct and incorrect counts and puts the accuracy
 * percentage in the data set's label.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import androidx.core.content.ContextCompat
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemAccuracyCardBinding
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import java.util.Locale

/**
 * Pie of correct against incorrect answers; its label gives the accuracy, the share of answered
 * questions that are correct (0 when nothing was answered).
 */
class ItemAccuracyCard(
    val correct: Int,
    val incorrect: Int
) : BaseBindableItem<ItemAccuracyCardBinding>() {

    override fun bind(viewBinding: ItemAccuracyCardBinding, position: Int) {
        val answered = correct + incorrect
        // Dividing by answered rather than by all questions leaves unanswered ones out. For
        // example, 3 correct and 1 incorrect give 75.0. The zero check avoids 0 * 100.0 / 0, which
        // would give NaN.
        val accuracy = if (answered > 0) correct * 100.0 / answered else 0.0

        val context = viewBinding.root.context
        val entries = listOf(
            PieEntry(correct.toFloat(), "Correct"),
            PieEntry(incorrect.toFloat(), "Incorrect")
        )
        // Locale.US keeps the decimal point a dot, and %% prints a literal percent sign, so 75.0
        // prints as Accuracy: 75.00 %.
        val dataSet = PieDataSet(entries, String.format(Locale.US, "Accuracy: %.2f %%", accuracy))
        dataSet.setColors(
            ContextCompat.getColor(context, R.color.green),
            ContextCompat.getColor(context, R.color.red)
        )
        viewBinding.piechart.data = PieData(dataSet)
    }

    override fun initializeViewBinding(view: View): ItemAccuracyCardBinding {
        return ItemAccuracyCardBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_accuracy_card
    }
}
