/*
 * Draws horizontal lines over the list at the top and bottom of groups of rows. With an empty type
 * set, the visible area is framed, with a line at the top of the first attached child and at the
 * bottom of the last. Otherwise, consecutive rows whose view types are in the set form a group.
 * The group is framed at the top of its first visible row and at the bottom of its last row. Two
 * flags carry the group state through the loop over attached children.
 */
package ru.brilaro.android.common.view.divider.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R

internal class TopDownLineDivider(
    private val onlyForItemTypeSet: Set<Int> = emptySet(),
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val dividerDrawable = ContextCompat.getDrawable(parent.context, R.drawable.decor_divider) ?: return

        // Children here are not checked for a valid adapter position.
        if (onlyForItemTypeSet.isEmpty()) {
            // Nothing is drawn when no child is attached; last() requires at least one.
            val topView = parent.children.firstOrNull() ?: return
            drawTopDivider(c, dividerDrawable, topView, parent)

            val bottomView = parent.children.last()
            drawBottomDivider(c, dividerDrawable, bottomView, parent)
            return
        }

        // Starts false, so a group partly scrolled off the top still gets a top line at its first
        // visible row.
        var isDrawDividerIsNext = false
        var isDrawDividerRecentlyEnded = false

        for (childView in parent.children) {
            val position = parent.getChildAdapterPosition(childView)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            // Holds the last valid position, so nextItemType is null for the adapter's last item,
            // and null is never in the set.
            val itemCount = adapter.itemCount - 1
            val curItemType = adapter.getItemViewType(position)
            val nextItemType = if (position < itemCount) adapter.getItemViewType(position + 1) else null

            if (!isDrawDividerIsNext && onlyForItemTypeSet.contains(curItemType)) {
                isDrawDividerIsNext = true
                isDrawDividerRecentlyEnded = false

                drawTopDivider(c, dividerDrawable, childView, parent)
            }

            // For types A, B, B, A, B with set {B}, row 1 gets a top line and row 2 a bottom one,
            // since the next row is A. Row 4 gets both lines, because its next type is null.
            if (
                isDrawDividerIsNext &&
                !isDrawDividerRecentlyEnded &&
                onlyForItemTypeSet.contains(curItemType) &&
                !onlyForItemTypeSet.contains(nextItemType)
            ) {
                isDrawDividerIsNext = false
                isDrawDividerRecentlyEnded = true

                drawBottomDivider(c, dividerDrawable, childView, parent)
            }
        }
    }

    /**
     * The line runs down from the view's top edge, inside the view.
     */
    private fun drawTopDivider(canvas: Canvas, drawable: Drawable, view: View, parent: RecyclerView) {
        val left = parent.paddingStart
        val top = view.top
        val right = parent.width - parent.paddingEnd
        val bottom = top + drawable.intrinsicHeight
        drawable.bounds = Rect(left, top, right, bottom)
        drawable.draw(canvas)
    }

    /**
     * The line starts at the view's bottom edge, so it lies just below the view.
     */
    private fun drawBottomDivider(canvas: Canvas, drawable: Drawable, view: View, parent: RecyclerView) {
        val left = parent.paddingStart
        val top = view.bottom
        val right = parent.width - parent.paddingEnd
        val bottom = top + drawable.intrinsicHeight
        drawable.bounds = Rect(left, top, right, bottom)
        drawable.draw(canvas)
    }
}
