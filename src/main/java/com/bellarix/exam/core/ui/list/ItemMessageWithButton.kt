/*
 * Message row with one button: bind fills the message and the button label, and each tap on btn1
 * calls onBtnClicked on the listener given at construction; no divider is requested.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemMessageWithButtonBinding

class ItemMessageWithButton(
    val title: String,
    val buttonText: String,
    val onBtnClick: OnBtnClickedListener
) : BaseBindableItem<ItemMessageWithButtonBinding>() {

    override fun bind(viewBinding: ItemMessageWithButtonBinding, position: Int) {
        viewBinding.message.setText(title)

        viewBinding.btn1.setText(buttonText)
        // The lambda drops the clicked view, so the listener learns only that a click happened,
        // not which row or view it came from.
        viewBinding.btn1.setOnClickListener { onBtnClick.onBtnClicked() }
    }

    override fun initializeViewBinding(view: View): ItemMessageWithButtonBinding {
        return ItemMessageWithButtonBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_message_with_button
    }

    override fun shouldDrawDivider(): Boolean {
        return false
    }

    interface OnBtnClickedListener {
        fun onBtnClicked()
    }

}
