/*
 * Separates runs of community rows from rows of other view types. getItemOffsets adds a top gap
 * wherever the view type changes from the row before. onDrawOver draws the list_divider drawable
 * around community rows: full width at the edges of a run and inset between rows of the same run.
 * Both methods depend on the adapter's view type equalling a layout id.
 */
package ru.brilaro.android.feature.community_list.view

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R

@StabilityInferred(parameters = 1)
class CommunityListDivider : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        s: RecyclerView.State
    ) {
        // Without an adapter there are no view types to compare, so no offset is added.
        val adapter = parent.adapter ?: return

        // A view being removed or not yet bound has no adapter position, so it gets no offset.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val previousPosition = position - 1

        val currentViewType = adapter.getItemViewType(position)
        val previousViewType = if (previousPosition >= 0) {
            adapter.getItemViewType(previousPosition)
        } else {
            null
        }

        // The first item never gets the gap. For types [A, A, B], only position 2 gets a top inset
        // of divider_margin.
        if (previousViewType != null && currentViewType != previousViewType) {
            rect.top = parent.resources.getDimension(R.dimen.divider_margin).toInt()
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val adapter = parent.adapter ?: return

        for (child in parent.children) {
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val nextPosition = position + 1
            val previousPosition = position - 1

            val currentViewType = adapter.getItemViewType(position)
            val previousViewType = if (previousPosition >= 0) {
                adapter.getItemViewType(previousPosition)
            } else {
                null
            }
            val nextViewType = if (nextPosition < adapter.itemCount) {
                adapter.getItemViewType(nextPosition)
            } else {
                null
            }

            // Only community rows get dividers. This works only because the holder's view type is
            // its layout id.
            if (currentViewType != R.layout.item_community_info_new) continue

            // The same drawable instance is moved with setBounds and drawn up to twice per row.
            val divider = ContextCompat.getDrawable(parent.context, R.drawable.list_divider)

            // The top line is drawn only when the row starts a run of community rows.
            if (previousViewType == null || currentViewType != previousViewType) {
                divider?.setBounds(
                    parent.paddingStart,
                    child.top,
                    parent.width - parent.paddingEnd,
                    child.top + divider.intrinsicHeight
                )
                divider?.draw(c)
            }

            // The last row of a run, or of the whole list, gets a full-width bottom line. Inner
            // rows go to the else branch.
            if (nextViewType == null || currentViewType != nextViewType) {
                divider?.setBounds(
                    parent.paddingStart,
                    child.bottom,
                    parent.width - parent.paddingEnd,
                    child.bottom + divider.intrinsicHeight
                )
                divider?.draw(c)
            } else {
                // Between two community rows the line is inset by divider_margin on both sides.
                // For three community rows, rows 0 and 1 get inset bottom lines and row 2 gets a
                // full-width one.
                val dividerMargin = parent.resources.getDimension(R.dimen.divider_margin).toInt()
                divider?.setBounds(
                    parent.paddingStart + dividerMargin,
                    child.bottom,
                    parent.width - parent.paddingEnd - dividerMargin,
                    child.bottom + divider.intrinsicHeight
                )
                divider?.draw(c)
            }
        }
    }
}
