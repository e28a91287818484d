/*
 * List item for one batch resource: a title, an image taken either from a URL or from a drawable
 * resource, and a date line built from createdAt.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import androidx.annotation.DrawableRes
import com.bellarix.exam.R
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.DataBindingAdapters
import com.bellarix.exam.databinding.ItemResourcesImageTextBinding

/**
 * One video, link or PDF of a batch. resourceId (YouTube id or URL) and fragmentType are read by
 * the item click handler to open it.
 */
class ItemResourcesImageText(
    val confirmItemText: String,
    val resourceImageUrl: String?,
    @DrawableRes val confirmItemImage: Int,
    val resourceId: String?,
    val createdAt: String,
    val fragmentType: String
) : BaseBindableItem<ItemResourcesImageTextBinding>() {

    override fun bind(viewBinding: ItemResourcesImageTextBinding, position: Int) {
        viewBinding.title.text = confirmItemText

        // A non-blank image URL (video thumbnail) wins over the bundled icon.
        if (!resourceImageUrl.isNullOrBlank()) {
            // A blank or null URL falls back to the drawable, so confirmItemImage must be a valid
            // resource.
            DataBindingAdapters.setImageUrl(viewBinding.logo, resourceImageUrl)
        } else {
            DataBindingAdapters.setImageResourceId(viewBinding.logo, confirmItemImage)
        }

        val date = Util.getFormattedDate(createdAt, "MMM dd, yyyy")
        // The date line is hidden when the formatter returns an empty string. Its visibility is
        // reset on every bind, so a recycled row does not keep the previous item's state.
        viewBinding.tvDate.visibility = if (date.isEmpty()) View.GONE else View.VISIBLE
        viewBinding.tvDate.text = "Added on: $date"
    }

    override fun initializeViewBinding(view: View): ItemResourcesImageTextBinding {
        return ItemResourcesImageTextBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_resources_image_text
    }
}
