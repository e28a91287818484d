/*
 * Binds one folder row of a resources list: the title, a logo and a count line whose content
 * depends on contentId. The logo loads from url, or from the local drawable when url is null or
 * blank (whitespace only counts as blank).
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import androidx.annotation.DrawableRes
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.DataBindingAdapters
import com.bellarix.exam.databinding.ItemResourcesFolderBinding

class ItemResourcesFolder(
    val title: String,
    val url: String?,
    @DrawableRes val imageResourceId: Int,
    val folderId: Int,
    val folderCount: Int?,
    val linkCount: Int?,
    val pdfCount: Int?,
    val videoCount: Int?,
    val contentId: Int?,
    val fragmentType: String
) : BaseBindableItem<ItemResourcesFolderBinding>() {
    override fun bind(viewBinding: ItemResourcesFolderBinding, position: Int) {

        viewBinding.title.text = title

        if (!url.isNullOrBlank()) {
            DataBindingAdapters.setImageUrl(viewBinding.logo, url)
        } else {
            DataBindingAdapters.setImageResourceId(viewBinding.logo, imageResourceId)
        }

        // contentId 1 means video folders and 2 means link/PDF folders. Any other value, including
        // null, hides tvCount.
        when (contentId) {
            // Video folders show counts only when both folderCount and videoCount are known. For
            // example, 3 and 5 give "Folders: 3 Videos: 5". A missing count hides the line rather
            // than printing null.
            1 -> {
                // Video data
                if (videoCount != null && folderCount != null) {
                    viewBinding.tvCount.visibility = View.VISIBLE
                    viewBinding.tvCount.text = "Folders: $folderCount Videos: $videoCount"
                } else {
                    viewBinding.tvCount.visibility = View.GONE
                }
            }
            // Link and PDF folders need all three counts, and any null among folderCount,
            // linkCount and pdfCount hides the line.
            2 -> {
                // Link and PDF data
                if (linkCount != null && pdfCount != null && folderCount != null) {
                    viewBinding.tvCount.visibility = View.VISIBLE
                    viewBinding.tvCount.text = "Folders: $folderCount Links: $linkCount  PDF: $pdfCount"
                } else {
                    viewBinding.tvCount.visibility = View.GONE
                }
            }
            else -> viewBinding.tvCount.visibility = View.GONE
        }
    }

    override fun initializeViewBinding(view: View): ItemResourcesFolderBinding {
        return ItemResourcesFolderBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_resources_folder
    }
}
