/*
 * A list cell that shows a title over a logo. The logo is taken from imageUrl when it has text,
 * otherwise from imageResourceId. It has no span override, so the base item's span size applies.
 * fragmentType is stored on the item but not read here.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.DataBindingAdapters
import com.bellarix.exam.databinding.ItemVerticalImageWithTextBinding

class ItemVerticalImageWithText(val title: String,
                                val imageUrl: String?,
                                val imageResourceId: Int,
                                val fragmentType: String):
    BaseBindableItem<ItemVerticalImageWithTextBinding>() {

    override fun bind(viewBinding: ItemVerticalImageWithTextBinding, position: Int) {
        viewBinding.title.text = title
        // A blank URL counts as missing, so the local resource is shown instead.
        if (imageUrl.isNullOrBlank()) {
            DataBindingAdapters.setImageResourceId(viewBinding.logo, imageResourceId)
        } else {
            DataBindingAdapters.setImageUrl(viewBinding.logo, imageUrl)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_vertical_image_with_text
    }

    override fun initializeViewBinding(view: View): ItemVerticalImageWithTextBinding {
        return ItemVerticalImageWithTextBinding.bind(view)
    }
}
