/*
 * Sets up the shared drag-and-drop helper with left and right directions and turns off long-press
 * drag and swiping, so items move only when a drag is started explicitly.
 */
package ru.brilaro.android.controls;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.briletec.adapters.RecyclerArrayAdapter;

public class PhotosTouchHelper extends DragAndDropTouchHelper {
    public PhotosTouchHelper(RecyclerArrayAdapter adapter) {
        super(ItemTouchHelper.LEFT| ItemTouchHelper.RIGHT, adapter);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
