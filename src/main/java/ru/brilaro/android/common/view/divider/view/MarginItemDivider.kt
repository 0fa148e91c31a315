/*
 * Frames every visible margin row with two lines drawn over the content, spanning the parent's
 * width inside its padding. One line starts at the row's top edge and one at its bottom edge. Rows
 * of other types get nothing. MarginViewHolder writes nothing to its view, so these lines are what
 * mark a margin row.
 */
package ru.brilaro.android.common.view.divider.view

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R

internal class MarginItemDivider : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        for (childView in parent.children) {
            val position = parent.getChildAdapterPosition(childView)

            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val viewType = adapter.getItemViewType(position)

            val dividerDrawable = ContextCompat.getDrawable(parent.context, R.drawable.decor_divider)

            if (viewType == R.layout.item_margin) {
                dividerDrawable?.let {
                    // draw a top line
                    val left = parent.paddingStart
                    // This line extends downward from the top edge by the drawable's intrinsic
                    // height, so it lies inside the row.
                    val top = childView.top
                    val right = parent.width - parent.paddingEnd
                    val bottom = top + dividerDrawable.intrinsicHeight
                    // The same drawable instance serves both lines, so its bounds must be set
                    // before each draw.
                    dividerDrawable.bounds = Rect(left, top, right, bottom)
                    dividerDrawable.draw(c)
                }

                // draw bottom line
                dividerDrawable?.let {
                    val left = parent.paddingStart
                    // Starting at the bottom edge puts this line just below the row, over whatever
                    // is drawn next.
                    val top = childView.bottom
                    val right = parent.width - parent.paddingEnd
                    val bottom = top + it.intrinsicHeight
                    dividerDrawable.bounds = Rect(left, top, right, bottom)
                    dividerDrawable.draw(c)
                }
            }
        }
    }
}
