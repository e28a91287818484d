/*
 * List item that shows a heading and a description given by the caller and has no interaction.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemEmptyBatchResourcesBinding

/**
 * Shown in place of a batch's videos or study material when there are none.
 */
class ItemEmptyBatchResources(
    val title: String,
    val description: String
) : BaseBindableItem<ItemEmptyBatchResourcesBinding>() {

    override fun bind(viewBinding: ItemEmptyBatchResourcesBinding, position: Int) {
        // Both texts are set on every bind, so a recycled view never shows another item's texts.
        viewBinding.resourcePageHeading.text = title
        viewBinding.resourcePageDescription.text = description
    }

    override fun initializeViewBinding(view: View): ItemEmptyBatchResourcesBinding {
        return ItemEmptyBatchResourcesBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_empty_batch_resources
    }
}
