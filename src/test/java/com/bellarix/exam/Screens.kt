/*
 * Helpers that let tests read and tap views the way a user sees them. texts() walks a view tree
 * depth-first and collects the strings of visible TextViews. rows() makes a RecyclerView lay out
 * every row at once, and row() and tap() use those texts to find a row and click the view that
 * handles it.
 */
package com.bellarix.exam

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The texts of the visible text views in a view tree, in layout order. */
fun View.texts(): List<String> = when {
    // A hidden or gone view drops its whole subtree, so text inside an invisible container is
    // never reported.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Every row of a list, each bound by the list's own adapter as the list would bind it. */
@Suppress("UNCHECKED_CAST")
fun boundRows(list: RecyclerView): List<View> {
    // Each row gets a fresh holder of its own view type, created and bound directly rather than
    // taken from the list's recycler.
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { i ->
        adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }
}

/** The rows of a list, laid out at once as on a screen tall enough to show them all. */
fun RecyclerView.rows(): List<View> {
    // Exact specs of 1080 by 100,000 pixels make the list lay out rows down to that height, so
    // childCount covers all of them.
    measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100_000, MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 100_000)
    return (0 until childCount).map { getChildAt(it) }
}

fun RecyclerView.texts(): List<String> = rows().flatMap { it.texts() }

/** The row that shows this text. */
fun RecyclerView.row(text: String): View = rows().first { text in it.texts() }

/** Taps the shown text as a user would: the nearest view round it that reacts to a tap gets the click. */
fun View.tap(text: String) {
    var view: View = views().first { it is TextView && it.text.toString() == text && it.visibility == View.VISIBLE }
    // Climbs parents until one has a click listener. Some view from the text up to the root must
    // have one.
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
}

private fun View.views(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).views() } else emptyList()
