/*
 * A grid cell that shows a title and a logo and takes a third of the row's spans. The logo is
 * loaded from imageUrl when one is present, otherwise from the bundled resource. id, instituteId
 * and fragmentType are kept on the item but not used when binding.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.DataBindingAdapters
import com.bellarix.exam.databinding.ItemVerticalImageTextBinding

/**
 * JvmName exposes this property's getter to Java as getId_2.
 */
class ItemVerticalImageText(@get:JvmName("getId_2") val id: Int,
                            val instituteId: Int,
                            val title: String,
                            val imageUrl: String?,
                            val imageResourceId: Int,
                            val fragmentType: String):
    BaseBindableItem<ItemVerticalImageTextBinding>() {

    override fun bind(viewBinding: ItemVerticalImageTextBinding, position: Int) {
        viewBinding.title.text = title
        // Null, empty or whitespace-only URLs all fall back to imageResourceId.
        if (imageUrl.isNullOrBlank()) {
            DataBindingAdapters.setImageResourceId(viewBinding.logo, imageResourceId)
        } else {
            DataBindingAdapters.setImageUrl(viewBinding.logo, imageUrl)
        }
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Integer division: 6 spans give 2 and 3 give 1, but a spanCount below 3 gives 0.
        return spanCount / 3
    }

    override fun getLayout(): Int {
        return R.layout.item_vertical_image_text
    }

    override fun initializeViewBinding(view: View): ItemVerticalImageTextBinding {
        return ItemVerticalImageTextBinding.bind(view)
    }
}
