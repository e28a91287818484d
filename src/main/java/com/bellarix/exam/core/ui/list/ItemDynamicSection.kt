/*
 * List item that builds one button per section at bind time and reports a tap by the section's
 * position in the sections list.
 */
package com.bellarix.exam.core.ui.list

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.bellarix.exam.R
import com.bellarix.exam.api.model.quiz.testpaper.result.Section
import com.bellarix.exam.databinding.ItemDynamicSectionBinding

/**
 * Row of buttons, one per section of the result, named after the section; a tap hands the
 * section's index to the listener.
 */
class ItemDynamicSection(
    val activity: Activity,
    val sections: List<Section>?,
    val onSectionButtonListener: OnSectionButtonListener
) : BaseBindableItem<ItemDynamicSectionBinding>() {

    override fun bind(viewBinding: ItemDynamicSectionBinding, position: Int) {
        // Rebuilt on every bind, so a recycled row shows this item's sections only.
        viewBinding.showSection.removeAllViews()
        // A null list leaves the row empty. index is the position in sections, so the second
        // section reports 1, and the listener must index the same list.
        sections?.forEachIndexed { index, section ->
            val button = AppCompatButton(activity)
            button.text = section.testSectionName
            button.setOnClickListener { onSectionButtonListener.onButtonClicked(index) }
            viewBinding.showSection.addView(button)
        }
    }

    override fun initializeViewBinding(view: View): ItemDynamicSectionBinding {
        return ItemDynamicSectionBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_dynamic_section
    }

    interface OnSectionButtonListener {
        fun onButtonClicked(sectionIndex: Int)
    }
}
