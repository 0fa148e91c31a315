/*
 * Adds spacing to items of a RecyclerView whose layout manager is a FlexboxLayoutManager. Each
 * item gets a right gap, and a top gap once the manager holds at least one flex line. Under any
 * other layout manager no offsets are set.
 */
package ru.brilaro.android.common.view.item_decorations

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

@StabilityInferred(parameters = 0)
class FlexboxMarginDecoration(
    @DimenRes private val horizontalMarginResource: Int = -1,
    @DimenRes private val verticalMarginResource: Int = -1
) : RecyclerView.ItemDecoration() {

    private var spaceHeightPx = 0
    private var spaceWidthPx = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        if (parent.layoutManager !is FlexboxLayoutManager) {
            return
        }

        // A value of -1 means no resource, so the pixel field keeps its last value, which starts
        // at 0. Dimensions are re-read on every call.
        if (horizontalMarginResource != -1) {
            spaceWidthPx = view.context.resources.getDimension(horizontalMarginResource).toInt()
        }

        if (verticalMarginResource != -1) {
            spaceHeightPx = view.context.resources.getDimension(verticalMarginResource).toInt()
        }

        val flexboxLayoutManager = parent.layoutManager as FlexboxLayoutManager

        outRect.right = spaceWidthPx

        // While the manager has computed no flex lines yet, items get no top offset; later passes
        // add it.
        if (flexboxLayoutManager.flexLines.size > 0) {
            outRect.top = spaceHeightPx
        }

    }

}
