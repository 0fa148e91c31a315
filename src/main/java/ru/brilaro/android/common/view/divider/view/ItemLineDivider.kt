/*
 * Draws a divider line under every visible row except the adapter's last item. The line is drawn
 * over row content, across the parent's width minus padding and the optional horizontal margin.
 */
package ru.brilaro.android.common.view.divider.view

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R

class ItemLineDivider(private val horizontalMargin: Int = 0) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        for (childView in parent.children) {
            val position = parent.getChildAdapterPosition(childView)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            // The drawable is fetched per child, and its bounds are reset before each draw.
            val dividerDrawable = ContextCompat.getDrawable(parent.context, R.drawable.decor_divider)
            // With itemCount 5, rows 0 to 3 get a line at their bottom edge and row 4 does not.
            // Nothing is drawn when only one child is attached or the drawable is missing.
            if (parent.childCount > 1 && position != adapter.itemCount - 1 && dividerDrawable != null) {
                val left = parent.paddingStart + horizontalMargin
                val top = childView.bottom
                val right = parent.width - parent.paddingEnd - horizontalMargin
                val bottom = top + dividerDrawable.intrinsicHeight

                dividerDrawable.bounds = Rect(left, top, right, bottom)
                dividerDrawable.draw(c)
            }
        }
    }
}
