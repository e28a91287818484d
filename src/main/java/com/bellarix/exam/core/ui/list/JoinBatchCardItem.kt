/*
 * A card that shows one label and hands clicks on its change-class area to the listener supplied
 * by the caller.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemJoinBatchBinding

class JoinBatchCardItem(val txtLabel: String, val onClickListener: View.OnClickListener):
    BaseBindableItem<ItemJoinBatchBinding>() {
    override fun bind(viewBinding: ItemJoinBatchBinding, position: Int) {
        viewBinding.tvClassValue.text = txtLabel
        // Only llChangeClass is clickable; taps elsewhere on the card do nothing here.
        viewBinding.llChangeClass.setOnClickListener(onClickListener)
    }

    override fun getLayout(): Int {
        return R.layout.item_join_batch
    }

    override fun initializeViewBinding(view: View): ItemJoinBatchBinding {
        return ItemJoinBatchBinding.bind(view)
    }
}
