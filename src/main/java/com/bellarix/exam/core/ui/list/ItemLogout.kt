/*
 * Single-button row that reuses the item_cart_buy layout and its binding: bind labels btnAction
 * with btnText and gives it the caller's listener, so a tap passes that button view to the
 * listener.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemCartBuyBinding

/**
 * Item with a button
 */
class ItemLogout(val btnText: String, val onClickListener: View.OnClickListener) :
    BaseBindableItem<ItemCartBuyBinding>() {

    override fun bind(viewBinding: ItemCartBuyBinding, position: Int) {
        viewBinding.btnAction.setText(btnText)
        viewBinding.btnAction.setOnClickListener(onClickListener)
    }

    override fun initializeViewBinding(view: View): ItemCartBuyBinding {
        return ItemCartBuyBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_cart_buy
    }
}
