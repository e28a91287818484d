/*
 * List item that shows one message string given by the caller in its title view and has no
 * listener.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemErrorMessageCardBinding

/**
 * Card showing an error message in place of the content it stands for.
 */
class ItemErrorMessageCard(
    val message: String
) : BaseBindableItem<ItemErrorMessageCardBinding>() {

    override fun bind(viewBinding: ItemErrorMessageCardBinding, position: Int) {
        // The message is shown as given; the card formats nothing itself.
        viewBinding.title.text = message
    }

    override fun initializeViewBinding(view: View): ItemErrorMessageCardBinding {
        return ItemErrorMessageCardBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_error_message_card
    }
}
