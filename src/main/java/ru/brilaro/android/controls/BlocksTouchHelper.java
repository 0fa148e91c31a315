/*
 * Drag helper limited to vertical moves, with swiping and long-press dragging both turned off.
 */
package ru.brilaro.android.controls;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.briletec.adapters.RecyclerArrayAdapter;

public class BlocksTouchHelper extends DragAndDropTouchHelper {

    public BlocksTouchHelper(final RecyclerArrayAdapter adapter) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, adapter);
    }

    /**
     * With long press off, a drag starts only when code calls ItemTouchHelper.startDrag.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * Overrides the LEFT and RIGHT swipe directions set by the parent constructor.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
