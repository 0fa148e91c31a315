/*
 * ItemTouchHelper callback that reports drags as from and to adapter positions to onItemMoved and,
 * for holders implementing ItemTouchCallbacks, signals when a row is picked up and when it is
 * released. Swiping does nothing, and swipeDirs defaults to 0, so swipes are off unless enabled.
 */
package ru.brilaro.android.common.android

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder.ItemTouchCallbacks

class ListItemTouchHelper(
    private val onItemMoved: (Int, Int) -> Unit,
    dragDirs: Int,
    swipeDirs: Int = 0
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onMove(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Returning true tells ItemTouchHelper the move took place, so onItemMoved is expected to
        // reorder the data and notify the adapter.
        onItemMoved.invoke(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(rv, viewHolder)
        if (viewHolder is ItemTouchCallbacks) {
            viewHolder.onItemClear()
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only drag or swipe starts notify the holder; on release the state is idle with a null
        // holder, and clearView sends the release signal instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is ItemTouchCallbacks) {
                viewHolder.onItemSelected()
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }
}
