/*
 * List item that puts one caller-supplied string into a title view and keeps the default divider
 * from BaseBindableItem.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemLinearTextBinding

/**
 * Plain one-line text row, e.g. an empty-list message or the app version.
 */
class ItemLinearText(
    val text: String
) : BaseBindableItem<ItemLinearTextBinding>() {

    override fun bind(viewBinding: ItemLinearTextBinding, position: Int) {
        // An empty text still binds, which keeps the row and its divider.
        viewBinding.title.text = text
    }

    override fun initializeViewBinding(view: View): ItemLinearTextBinding {
        return ItemLinearTextBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_linear_text
    }
}
