/*
 * Groupie row that shows a single title: getLayout names the layout to inflate,
 * initializeViewBinding wraps that view in its generated binding, and bind copies titleName into
 * the title view.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemLinearTextLinkExternalBinding
import com.xwray.groupie.viewbinding.BindableItem

class ItemLinearTextLinkExternal(
    val titleName: String,
    val url: String
) : BindableItem<ItemLinearTextLinkExternalBinding>() {

    override fun bind(viewBinding: ItemLinearTextLinkExternalBinding, position: Int) {
        viewBinding.title.setText(titleName)
    }

    override fun initializeViewBinding(view: View): ItemLinearTextLinkExternalBinding {
        return ItemLinearTextLinkExternalBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_linear_text_link_external
    }

}
