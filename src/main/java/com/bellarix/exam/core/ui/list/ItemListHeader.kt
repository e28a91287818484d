/*
 * Plain section header row: Groupie inflates item_list_header, wraps it through
 * initializeViewBinding, and bind writes title into its title view.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemListHeaderBinding

class ItemListHeader(
    val title: String,
) : BaseBindableItem<ItemListHeaderBinding>() {

    override fun bind(viewBinding: ItemListHeaderBinding, position: Int) {
        viewBinding.title.setText(title)
    }

    override fun initializeViewBinding(view: View): ItemListHeaderBinding {
        return ItemListHeaderBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_list_header
    }

    /**
     * Overrides the base class setting with false, so this header reports that no divider belongs
     * under it.
     */
    override fun shouldDrawDivider(): Boolean {
        return false
    }
}
