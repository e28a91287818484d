/*
 * Profile row with a title, a note and an image, where only the note reacts to clicks: bind fills
 * all three views and then attaches the caller's listener to the note.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.DataBindingAdapters
import com.bellarix.exam.databinding.ItemProfileImageTextLinkBinding

class ItemProfileImageTextLink(
    val titleText: String,
    val noteText: String,
    val imageResourceId: Int,
    val onClickListener: View.OnClickListener
) : BaseBindableItem<ItemProfileImageTextLinkBinding>() {

    override fun bind(viewBinding: ItemProfileImageTextLinkBinding, position: Int) {
        viewBinding.title.setText(titleText)
        viewBinding.note.setText(noteText)
        DataBindingAdapters.setImageResourceId(viewBinding.logo, imageResourceId)
        // Only the note gets the listener, so taps on the title or the logo do nothing from this
        // item.
        viewBinding.note.setOnClickListener(onClickListener)
    }

    override fun initializeViewBinding(view: View): ItemProfileImageTextLinkBinding {
        return ItemProfileImageTextLinkBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_profile_image_text_link
    }

}
