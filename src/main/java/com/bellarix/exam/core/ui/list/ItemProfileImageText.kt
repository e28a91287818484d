/*
 * Profile row that pairs a title with an image: bind writes titleText to the title view and passes
 * the logo view with imageResourceId to DataBindingAdapters.setImageResourceId.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.DataBindingAdapters
import com.bellarix.exam.databinding.ItemProfileImageTextBinding

class ItemProfileImageText(
    val titleText: String,
    val imageResourceId: Int
) : BaseBindableItem<ItemProfileImageTextBinding>() {

    override fun bind(viewBinding: ItemProfileImageTextBinding, position: Int) {
        viewBinding.title.setText(titleText)
        // The three profile rows set their logo through this same helper call, so all of them load
        // the image the same way.
        DataBindingAdapters.setImageResourceId(viewBinding.logo, imageResourceId)
    }

    override fun initializeViewBinding(view: View): ItemProfileImageTextBinding {
        return ItemProfileImageTextBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_profile_image_text
    }

}
