/*
 * List item that shows one section's marks and score, which arrive already as strings, followed by
 * its question counts. Two optional rows show only when they apply.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemSectionScoreCardBinding

/**
 * Result of one section: marks and score, then the question counts. The not-evaluated row shows
 * only when some answers wait for the teacher, the ignored row only for papers with optional
 * section questions.
 */
class ItemSectionScoreCard(
    val testPaperType: Int,
    val hasOptSecQ: Boolean,
    val correct: Int,
    val incorrect: Int,
    val notAnswered: Int,
    val notEvaluated: Int,
    val ignored: Int,
    val totalMarks: String,
    val marksObtained: String,
    val score: String
) : BaseBindableItem<ItemSectionScoreCardBinding>() {

    override fun bind(viewBinding: ItemSectionScoreCardBinding, position: Int) {
        // The strings are shown as given: marksObtained 12, totalMarks 20 and score 60 produce 12
        // / 20 (60 %).
        viewBinding.titleScoreCount.text = "$marksObtained / $totalMarks ($score %)"
        viewBinding.titleCorrectCount.text = correct.toString()
        viewBinding.titleIncorrectCount.text = incorrect.toString()
        viewBinding.titleUnansweredCount.text = notAnswered.toString()

        viewBinding.titleEvaluatedCount.text = notEvaluated.toString()
        // A count of zero hides the row. The count text is set first either way, and the
        // visibility is reset on every bind for recycled rows.
        viewBinding.layoutNotEvaluated.visibility = if (notEvaluated > 0) View.VISIBLE else View.GONE

        viewBinding.titleIgnoredCount.text = ignored.toString()
        // This row depends on hasOptSecQ, not on ignored, so it shows even when zero questions
        // were ignored.
        viewBinding.layoutIgnored.visibility = if (hasOptSecQ) View.VISIBLE else View.GONE
    }

    override fun initializeViewBinding(view: View): ItemSectionScoreCardBinding {
        return ItemSectionScoreCardBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_section_score_card
    }
}
