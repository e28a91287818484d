/*
 * List item that writes the correct, incorrect and not answered counts into three text views and
 * draws the same three counts as a pie. The pie's label gives the marks and the score.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import androidx.core.content.ContextCompat
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemScoreCardBinding
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

/**
 * Overall result: the counts beside a pie of correct, incorrect and not answered questions; the
 * pie's label carries the marks and the score.
 */
class ItemScoreCard(
    val correct: Int,
    val incorrect: Int,
    val notAnswered: Int,
    val totalMarks: Double,
    val marksObtained: Double,
    val score: Double
) : BaseBindableItem<ItemScoreCardBinding>() {

    override fun bind(viewBinding: ItemScoreCardBinding, position: Int) {
        // The texts are set on every bind, so recycled rows show this item's counts.
        viewBinding.titleCorrect.text = "Correct: $correct"
        viewBinding.titleIncorrect.text = "Incorrect: $incorrect"
        viewBinding.titleUnanswered.text = "Not answered: $notAnswered"

        val context = viewBinding.root.context
        // The entry order must match the colour order below: green for correct, red for incorrect,
        // grey for not answered.
        val entries = listOf(
            PieEntry(correct.toFloat(), "Correct"),
            PieEntry(incorrect.toFloat(), "Incorrect"),
            PieEntry(notAnswered.toFloat(), "Not answered")
        )
        // The doubles print in Kotlin's default form, such as 12.5 / 20.0 and 62.5, not with the
        // fixed two decimals the accuracy card uses.
        val dataSet = PieDataSet(entries, "Marks: $marksObtained / $totalMarks  Score: $score %")
        dataSet.setColors(
            ContextCompat.getColor(context, R.color.green),
            ContextCompat.getColor(context, R.color.red),
            ContextCompat.getColor(context, R.color.grey)
        )
        viewBinding.piechart.data = PieData(dataSet)
    }

    override fun initializeViewBinding(view: View): ItemScoreCardBinding {
        return ItemScoreCardBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_score_card
    }
}
