/*
 * ItemTouchHelper callback for a RecyclerArrayAdapter that moves an item on drag and removes it on
 * swipe. It converts adapter positions with toItemsPosition before changing the adapter. For a
 * HeaderArrayAdapter, position 0 is kept out of both moves and removals. View holders that
 * implement DragDropListener get drag() when a drag begins and drop() when the touch interaction
 * ends.
 */
package ru.brilaro.android.controls;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.HeaderArrayAdapter;
import com.briletec.adapters.RecyclerArrayAdapter;

public class DragAndDropTouchHelper extends ItemTouchHelper.SimpleCallback {

    protected RecyclerArrayAdapter adapter;

    public DragAndDropTouchHelper(final int dragDirs, final RecyclerArrayAdapter adapter) {
        // Swiping is enabled left and right for every subclass; a subclass must override this to
        // turn it off.
        super(dragDirs, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
        // Refusing position 0 as a target stops any item from taking the header's place.
        if (adapter instanceof HeaderArrayAdapter && target.getAdapterPosition() == 0) {
            return false;
        }

        // Returning true tells ItemTouchHelper that the move happened, so further moves continue
        // from the new position.
        adapter.moveItem(adapter.toItemsPosition(viewHolder.getAdapterPosition()), adapter.toItemsPosition(target.getAdapterPosition()));

        return true;
    }

    @Override
    public int getSwipeDirs(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        // For a HeaderArrayAdapter, the header at position 0 cannot be swiped.
        if (adapter instanceof HeaderArrayAdapter && viewHolder.getAdapterPosition() == 0) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        // Prevents a swipe of position 0 from removing an item.
        if (adapter instanceof HeaderArrayAdapter && viewHolder.getAdapterPosition() == 0) {
            return;
        }
        adapter.removeItem(adapter.toItemsPosition(viewHolder.getAdapterPosition()));
    }

    @Override
    public void onSelectedChanged(@Nullable final RecyclerView.ViewHolder viewHolder, final int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        if (viewHolder == null) {
            return;
        }

        View itemView = viewHolder.itemView;

        if (itemView == null) {
            return;
        }

        // Only the start of a drag is reported here; swipe selection triggers nothing.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder instanceof DragDropListener) {
                ((DragDropListener) viewHolder).drag();
            }
        }
    }

    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        View itemView = viewHolder.itemView;

        if (itemView == null) {
            return;
        }

        // Called whenever an interaction ends, whether it was a drag or a swipe.
        if (viewHolder instanceof DragDropListener) {
            ((DragDropListener) viewHolder).drop();
        }
    }
}
