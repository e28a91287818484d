/*
 * Section header row on the item_list_header_no_margin layout: bind writes title into the title
 * view, and shouldDrawDivider answers false, the same as the other header items.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemListHeaderNoMarginBinding

class ItemListHeaderNoMargin(
    val title: String,
) : BaseBindableItem<ItemListHeaderNoMarginBinding>() {

    override fun bind(viewBinding: ItemListHeaderNoMarginBinding, position: Int) {
        viewBinding.title.setText(title)
    }

    override fun initializeViewBinding(view: View): ItemListHeaderNoMarginBinding {
        return ItemListHeaderNoMarginBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_list_header_no_margin
    }

    override fun shouldDrawDivider(): Boolean {
        return false
    }
}
