/*
 * Shows a card in a bindable list with a title, an image and a background colour taken from a
 * fixed palette. The constructor values are applied each time bind runs, and each card takes up
 * half of the grid's span.
 */
package com.bellarix.exam.core.ui.item

import android.view.View

import com.bellarix.exam.R
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.ui.DataBindingAdapters
import com.bellarix.exam.core.ui.list.BaseBindableItem
import com.bellarix.exam.databinding.ItemCardBinding

class CardItem(
    val title: String,
    val imageUrl: String?,
    val imageResourceId: Int,
    val fragmentType: String,
    val externalUrl: String,
    val cardCount: Int = 0
) :
    BaseBindableItem<ItemCardBinding>() {

    init {
        // At construction, this tags the item with the inset type in its extras map.
        extras[AppConstants.INSET_TYPE_KEY] = AppConstants.INSET
    }

    override fun bind(viewBinding: ItemCardBinding, position: Int) {
        // Card backgrounds cycle through this palette by card index
        val integers = arrayOf(
            R.drawable.card_bg_sea_green,
            R.drawable.card_bg_pink,
            R.drawable.card_bg_green,
            R.drawable.card_bg_purple,
            R.drawable.card_bg_orange,
            R.drawable.card_bg_blue
        )
        // With six colours, a cardCount of 7 gives 7 % 6 = 1, which selects the pink background.
        viewBinding.horizontalIconText.setBackgroundResource(integers[cardCount % 6])
        viewBinding.textMovieTitle.text = title
        // A null or blank URL falls back to the bundled resource id.
        if (imageUrl.isNullOrBlank()) {
            DataBindingAdapters.setImageResourceId(viewBinding.ivGridItem, imageResourceId)
        } else {
            DataBindingAdapters.setImageUrl(viewBinding.ivGridItem, imageUrl)
        }
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // A span count of 4 gives 2, so two cards share a row; an odd count such as 5 also rounds
        // down to 2.
        return spanCount / 2
    }

    override fun initializeViewBinding(view: View): ItemCardBinding = ItemCardBinding.bind(view)


    override fun getLayout(): Int {
        return R.layout.item_card
    }

}
