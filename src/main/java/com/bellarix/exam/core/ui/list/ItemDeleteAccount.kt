/*
 * List item that shows a delete button and passes its tap to a listener given by the caller.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemDeleteAccountBinding

/**
 * Danger-zone card whose button hands the tap to onClickListener.
 */
class ItemDeleteAccount(
    val onClickListener: View.OnClickListener
) : BaseBindableItem<ItemDeleteAccountBinding>() {

    override fun bind(viewBinding: ItemDeleteAccountBinding, position: Int) {
        // The listener is set on every bind, so a recycled view takes this item's listener.
        viewBinding.buttonDelete.setOnClickListener(onClickListener)
    }

    override fun initializeViewBinding(view: View): ItemDeleteAccountBinding {
        return ItemDeleteAccountBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_delete_account
    }
}
