/*
 * RecyclerView decoration that reserves space below chosen rows and paints a filled rectangle
 * there. getItemOffsets and onDraw both ask drawsDivider, so space is reserved only where a line
 * is painted. The sizes come from Builder, which converts dp to pixels once, at build time.
 */
package com.bellarix.exam.core.ui.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder

/**
 * Draws a thin line under each row whose item is a BaseBindableItem with shouldDrawDivider true,
 * starting margin dp from the left. Rows of other items get no line and no extra space.
 */
class SeparatorDecoration private constructor(
    color: Int,
    private val heightPx: Int,
    private val marginPx: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (drawsDivider(view, parent)) {
            // Only the bottom grows, by heightPx, which leaves room for the line.
            outRect.set(0, 0, 0, heightPx)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Each line runs from the left padding plus the margin to the right padding edge.
        val left = parent.paddingLeft + marginPx
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!drawsDivider(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // bottomMargin and translationY place the line under the row both as laid out and
            // while it moves during item animations.
            val top = child.bottom + params.bottomMargin + child.translationY.toInt()
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + heightPx).toFloat(), paint)
        }
    }

    private fun drawsDivider(view: View, parent: RecyclerView): Boolean {
        // Rows from other adapters, or items of other types, return false here.
        val holder = parent.getChildViewHolder(view) as? GroupieViewHolder ?: return false
        val item = holder.item as? BaseBindableItem<*> ?: return false
        return item.shouldDrawDivider()
    }

    class Builder(private val context: Context) {
        private var color = Color.LTGRAY
        private var heightDp = 1f
        private var marginDp = 0f

        fun color(color: Int): Builder {
            this.color = color
            return this
        }

        /** Left inset of the line, in dp. */
        fun setMargin(marginDp: Float): Builder {
            this.marginDp = marginDp
            return this
        }

        fun build(): SeparatorDecoration {
            val density = context.resources.displayMetrics.density
            // The height is at least one pixel. For example, at density 2.75 a 1 dp height gives 2
            // px after truncation, and a 16 dp margin gives 44 px.
            return SeparatorDecoration(
                color,
                Math.max(1, (heightDp * density).toInt()),
                (marginDp * density).toInt()
            )
        }
    }
}
