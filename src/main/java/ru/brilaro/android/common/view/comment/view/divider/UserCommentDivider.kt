/*
 * Draws a divider line over the top edge of each visible user comment row except adapter position
 * 0. The line is inset by horizontalMargin on both sides, inside the parent's padding.
 */
package ru.brilaro.android.common.view.comment.view.divider

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R

internal class UserCommentDivider(private val horizontalMargin: Int = 0) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        for (childView in parent.children) {
            val position = parent.getChildAdapterPosition(childView)

            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            // When only one child is attached, nothing is drawn, so a lone row shows no line.
            if (adapter.getItemViewType(position) == R.layout.item_comment_user && parent.childCount > 1 && position != 0) {
                val dividerDrawable = ContextCompat.getDrawable(parent.context, R.drawable.decor_divider)
                dividerDrawable?.let {
                    val left = parent.paddingStart + horizontalMargin
                    val top = childView.top
                    val right = parent.width - parent.paddingEnd - horizontalMargin
                    // The height comes from the drawable itself, so the line runs down from the
                    // row's top edge, over the row's own content, because this draws over the
                    // children.
                    val bottom = top + it.intrinsicHeight

                    it.bounds = Rect(left, top, right, bottom)
                    it.draw(c)
                }
            }
        }
    }
}
