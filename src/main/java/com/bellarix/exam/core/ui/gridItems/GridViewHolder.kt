/*
 * Binds one GridModel to a grid cell by setting its title and loading its image into the cell with
 * Glide.
 */
package com.bellarix.exam.core.ui.gridItems

import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bellarix.exam.databinding.ListGridItemBinding

class GridViewHolder(val view: ListGridItemBinding) : RecyclerView.ViewHolder(view.root) {


    fun bindView(gridModel: GridModel) {
        view.textMovieTitle.text = gridModel.title

        // An empty URL falls back to the drawable resource id; otherwise the image is loaded from
        // the URL.
        if (TextUtils.isEmpty(gridModel.imageUrl)) {
            Glide.with(itemView.context)
                .load(gridModel.imageDrawable)
                .into(view.ivGridItem)
        } else {
            Glide.with(itemView.context)
                .load(gridModel.imageUrl)
                .into(view.ivGridItem)
        }

    }
}
