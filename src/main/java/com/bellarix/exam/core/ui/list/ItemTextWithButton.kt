/*
 * List item with a message and one button whose label, enabled state and tap listener all come
 * from the caller.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemMessageWithButtonBinding

/**
 * Message row with one button that can be disabled; the tap goes to onClickListener.
 */
class ItemTextWithButton(
    val message: String,
    val buttonText: String,
    val buttonEnabled: Boolean,
    val onClickListener: View.OnClickListener
) : BaseBindableItem<ItemMessageWithButtonBinding>() {

    override fun bind(viewBinding: ItemMessageWithButtonBinding, position: Int) {
        viewBinding.message.text = message
        viewBinding.btn1.text = buttonText
        // Each bind sets the enabled state and the listener afresh, so a recycled row never keeps
        // another item's state.
        viewBinding.btn1.isEnabled = buttonEnabled
        viewBinding.btn1.setOnClickListener(onClickListener)
    }

    override fun initializeViewBinding(view: View): ItemMessageWithButtonBinding {
        return ItemMessageWithButtonBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_message_with_button
    }
}
