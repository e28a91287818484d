/*
 * Binds one numbered cell in a question review grid, styling it from the given background and
 * color resources and reporting taps with the item itself, so the listener can read sectionNo and
 * questionNo.
 */
package com.bellarix.exam.core.ui.list

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemQuizReviewStatusBinding

class ItemQuizReviewStatus(
    private val questionNumber: String,
    val imageResourceId: Int,
    val textColor: Int,
    val context: Context?,
    val sectionNo: Int,
    val questionNo: Int,
    val onButtonClick: OnButtonClickListener,
) : BaseBindableItem<ItemQuizReviewStatusBinding>() {
    override fun getLayout(): Int {
        return R.layout.item_quiz_review_status
    }

    override fun initializeViewBinding(view: View): ItemQuizReviewStatusBinding {
        return ItemQuizReviewStatusBinding.bind(view)
    }

    override fun bind(viewBinding: ItemQuizReviewStatusBinding, position: Int) {

        viewBinding.tvQuestion.text = this.questionNumber
        viewBinding.CLayout.setBackgroundResource(imageResourceId)
        // Without a context the color resource is not resolved, so the text color is left
        // unchanged.
        if (context != null) {
            viewBinding.tvQuestion.setTextColor(
                ContextCompat.getColor(
                    context.applicationContext,
                    textColor
                )
            )
        }

        viewBinding.CLayout.setOnClickListener {
            onButtonClick.onNumberClicked(this)
        }
    }

    /**
     * Integer division: spanCount 12 gives each cell 3 spans, four cells per row, and a spanCount
     * below 4 yields 0.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / 4
    }

    interface OnButtonClickListener {
        fun onNumberClicked(item: ItemQuizReviewStatus)
    }
}
