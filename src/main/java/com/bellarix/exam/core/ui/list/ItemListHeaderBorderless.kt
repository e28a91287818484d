/*
 * Section header row built like the other headers but on the item_list_header_borderless layout,
 * and its divider check also answers false.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemListHeaderBorderlessBinding

class ItemListHeaderBorderless(
        val title: String
) : BaseBindableItem<ItemListHeaderBorderlessBinding>() {

    /**
     * Runs on every bind, including reuse of a recycled view, so the title is always rewritten
     * from this item.
     */
    override fun bind(viewBinding: ItemListHeaderBorderlessBinding, position: Int) {
        viewBinding.title.setText(title)
    }

    override fun initializeViewBinding(view: View): ItemListHeaderBorderlessBinding {
        return ItemListHeaderBorderlessBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_list_header_borderless
    }

    override fun shouldDrawDivider(): Boolean {
        return false
    }
}
