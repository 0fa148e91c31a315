/*
 * Puts a fixed gap before every RecyclerView item except the one at adapter position 0. The gap
 * goes above the item in vertical lists and to its left in horizontal ones.
 */
package ru.brilaro.android.common.view.item_decorations

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class MarginItemDecoration(
    @DimenRes private val spaceHeightResource: Int = 0,
    private val isVertical: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * A value of -1 marks the size as not yet resolved; the first getItemOffsets call resolves it
     * and caches it for later calls.
     */
    private var spaceHeightPx = -1

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        if (spaceHeightPx < 0) {
            // A resource of 0 is taken as no spacing, so the gap is 0 px.
            spaceHeightPx = if (spaceHeightResource == 0) 0
            else view.context.resources.getDimension(spaceHeightResource).toInt()
        }
        // Only position 0 gets no offset. A view with no adapter position, which yields -1, still
        // gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            if (isVertical) {
                outRect.top = spaceHeightPx
            } else {
                outRect.left = spaceHeightPx
            }
        }
    }

}
