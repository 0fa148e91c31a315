/*
 * Draws horizontal lines over a RecyclerView's visible items: one above the item at adapter
 * position 0 and one below every positioned item. Each line spans the list width inside its start
 * and end padding.
 */
package ru.brilaro.android.feature.note_list.view

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R

/**
 * Line divider between items.
 */
class NoteListDivider : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        // Without an adapter no child has a position, so nothing is drawn.
        if (parent.adapter == null) return

        for (child in parent.children) {
            val childAdapterPosition = parent.getChildAdapterPosition(child)
            // Children being removed or not yet bound have no adapter position, so they get no
            // line.
            if (childAdapterPosition == RecyclerView.NO_POSITION) continue

            // The drawable is looked up for each child, and when the resource yields null that
            // child gets no lines.
            val dividerDrawable = ContextCompat.getDrawable(parent.context, R.drawable.divider_horizontal)

            // draw top divider for first item
            if (childAdapterPosition == 0 && dividerDrawable != null) {
                val top = child.top
                val left = parent.paddingStart
                val right = parent.width - parent.paddingEnd
                // For a first item with top 0 and a 2px tall drawable, the line covers 0 to 2,
                // drawn over the item's top edge.
                dividerDrawable.bounds = Rect(left, top, right, top + dividerDrawable.intrinsicHeight)
                dividerDrawable.draw(c)
            }

            // draw bottom divider
            if (dividerDrawable != null) {
                // Lines start at the child's bottom and extend down by the drawable height;
                // onDrawOver paints them above the following item.
                val top = child.bottom
                val left = parent.paddingStart
                val right = parent.width - parent.paddingEnd
                dividerDrawable.bounds = Rect(left, top, right, top + dividerDrawable.intrinsicHeight)
                dividerDrawable.draw(c)
            }
        }
    }
}
