/*
 * Feeds a list of GridModel entries into a RecyclerView, showing each one through a GridViewHolder
 * built from ListGridItemBinding. The list starts empty, so no rows appear until setMovieList
 * supplies content.
 */
package com.bellarix.exam.core.ui.gridItems

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bellarix.exam.databinding.ListGridItemBinding

class GridRecyclerAdapter (): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var listOfContent: List<GridModel> = listOf<GridModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return GridViewHolder(
            ListGridItemBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }

    override fun getItemCount(): Int {
        return listOfContent.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GridViewHolder instances.
        val view = viewHolder as GridViewHolder
        view.bindView(listOfContent[position])
    }

    fun setMovieList(listOfMovies: List<GridModel>) {
        this.listOfContent = listOfMovies
        // The whole list is replaced rather than compared, so every row is redrawn.
        notifyDataSetChanged()
    }


}
