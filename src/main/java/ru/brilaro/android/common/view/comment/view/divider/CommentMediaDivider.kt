/*
 * Adds top spacing in a RecyclerView where a run of media comment rows (gif or image layouts)
 * begins after a non-media row. View types are compared against layout resource ids, and only
 * offsets are set, so nothing is drawn.
 */
package ru.brilaro.android.common.view.comment.view.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R

internal class CommentMediaDivider: RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        s: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val itemPosition = parent.getChildAdapterPosition(view)

        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }

        val positionAbove = itemPosition - 1

        val itemViewType = adapter.getItemViewType(itemPosition)
        val itemViewTypeAbove = if (positionAbove >= 0) {
            adapter.getItemViewType(positionAbove)
        } else {
            null
        }

        // For types text, image, gif at positions 0 to 2, only position 1 gets the margin, because
        // gif's neighbour above is media. Position 0 never does, because it has no row above.
        if (
            (itemViewType == R.layout.item_comment_gif || itemViewType == R.layout.item_comment_image) &&
            (itemViewTypeAbove != null)
            && (itemViewTypeAbove != R.layout.item_comment_gif)
            && (itemViewTypeAbove != R.layout.item_comment_image)
        ) {
            rect.top = parent.resources.getDimension(R.dimen.comment_media_margin).toInt()
        }
    }
}
