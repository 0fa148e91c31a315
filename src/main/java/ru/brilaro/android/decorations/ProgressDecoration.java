/*
 * Reserves space before the first item or after the last item of a RecyclerView whose adapter is a
 * RecyclerArrayAdapter, and draws an animated ProgressDrawable in that space. Which end is used,
 * if any, depends on state. onDraw stores the RecyclerView in parent, and dp, getViewFrom, start,
 * stop and run all return early or yield zero until that has happened. While the drawable runs,
 * run keeps reposting itself on parent and invalidates decorations each time, so every frame is
 * redrawn; stop removes that callback. Orientation is vertical unless the layout manager scrolls
 * horizontally.
 */
package ru.brilaro.android.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;
import com.briletec.controls.ProgressDrawable;
import com.briletec.utils.DisplayUtils;

public class ProgressDecoration extends RecyclerView.ItemDecoration implements Runnable {
    private ProgressDrawable progress = null;
    private RecyclerView parent = null;
    private ProgressState state = ProgressState.NONE;
    /**
     * Size in dp (default 30), used both for the reserved offset and for the drawable's square
     * bounds.
     */
    private int size = 30;

    /**
     * Returns 0 before the first onDraw, because without parent there is no context for the
     * conversion.
     */
    private int dp(int dp) {
        if (parent == null)
            return 0;
        return DisplayUtils.dpToPx(parent.getContext(), dp);
    }

    /**
     * Creates the drawable lazily on the first frame where it is visible; parent is already set by
     * onDraw, so start() can post the redraw loop.
     */
    private ProgressDrawable getProgressDrawable(RecyclerView parent) {
        if (progress == null) {
            progress = new ProgressDrawable(parent);
            updateProgressSize();
            start();
        }
        return progress;
    }

    @Nullable
    private View getViewFrom(@Nullable ProgressState state) {
        // NONE never has an anchor view, and nothing can be found before onDraw has supplied
        // parent.
        if (state == ProgressState.NONE || parent == null) return null;
        if (parent.getAdapter() == null) return null;
        if (!(parent.getAdapter() instanceof RecyclerArrayAdapter))
            return null;

        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) parent.getAdapter();

        // Only attached children are scanned, so null comes back when the first or last item is
        // scrolled out of view, which makes onDraw stop the animation.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            if (holder == null) continue;
            int adapterPos = holder.getAdapterPosition();
            if (adapterPos != RecyclerView.NO_POSITION) {
                // The comparison is made in items-list terms, against 0 for START and
                // getItems().size() - 1 for END.
                int pos = adapter.toItemsPosition(adapterPos);

                if ((state == ProgressState.START && pos == 0) ||
                        (state == ProgressState.END && pos == adapter.getItems().size() - 1)) {
                    return view;
                }
            }
        }


        return null;
    }

    private boolean isVerticalMode() {
        // A missing parent or layout manager counts as vertical.
        return parent == null || parent.getLayoutManager() == null || !parent.getLayoutManager().canScrollHorizontally();
    }

    private void setEndOffset(Rect outRect, int size) {
        if (isVerticalMode())
            outRect.bottom = size;
        else
            outRect.right = size;
    }

    private void setStartOffset(Rect outRect, int size) {
        if (isVerticalMode())
            outRect.top = size;
        else
            outRect.left = size;
    }

    /**
     * Posting this starts the run loop that invalidates decorations on every frame.
     */
    private void start() {
        if (progress == null || parent == null) return;
        progress.start();
        parent.post(this);
    }

    private void stop() {
        if (progress == null || parent == null) return;
        progress.stop();
        parent.removeCallbacks(this);
        parent.invalidateItemDecorations();
    }

    private boolean translateTo(Canvas canvas, ProgressState state) {
        if (state == ProgressState.NONE) return false;
        View view = getViewFrom(state);
        if (view == null) return false;

        int x, y;

        // Vertical mode centres the drawable across the width, e.g. width 1080 and dp(15) = 45 px
        // give x = 495; size / 2 is integer division, so an odd size is truncated.
        if (isVerticalMode())
            x = parent.getWidth() / 2 - dp(size / 2);
        else {
            if (state == ProgressState.START)
                x = view.getLeft() - dp(size);
            else
                x = view.getRight();
        }

        if (isVerticalMode()) {
            if (state == ProgressState.START)
                y = view.getTop() - dp(size);
            else
                y = view.getBottom();
        }else
            y = parent.getHeight() / 2 - dp(size / 2);

        // Returns false without translating when the drawable's box would lie fully outside the
        // parent; onDraw then stops the animation.
        if (x <= -dp(size) || x >= parent.getWidth()) return false;
        if (y <= -dp(size) || y >= parent.getHeight()) return false;

        canvas.translate(x, y);
        return true;
    }

    private void updateProgressSize() {
        progress.setBounds(0, 0, dp(size), dp(size));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent == null || parent.getAdapter() == null) return;
        if (!(parent.getAdapter() instanceof RecyclerArrayAdapter))
            return;

        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) parent.getAdapter();
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder == null) return;
        int adapterPos = holder.getAdapterPosition();
        if (adapterPos == RecyclerView.NO_POSITION) return;
        int pos = adapter.toItemsPosition(adapterPos);

        // Only the anchor item gets an offset; every other item is given an empty rect.
        if (this.state == ProgressState.START && pos == 0) {
            // Converts through DisplayUtils with the callback's parent, because this.parent and so
            // dp() may not be set yet when offsets are first computed.
            setStartOffset(outRect, DisplayUtils.dpToPx(parent.getContext(), size));
        } else if (this.state == ProgressState.END && pos == adapter.getItems().size() - 1) {
            setEndOffset(outRect, DisplayUtils.dpToPx(parent.getContext(), size));
        } else outRect.setEmpty();
    }

    public int getSizeDp() {
        return size;
    }

    public ProgressState getState() {
        return state;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (parent == null) return;

        this.parent = parent;


        // save/restore keeps the translate from leaking into later drawing on this canvas.
        c.save();
        if (translateTo(c, this.state)) {
            // Restarts an animation that was stopped while the anchor was off screen.
            if (progress != null && !progress.isRunning())
                start();
            getProgressDrawable(parent).draw(c);
        } else if (progress != null && progress.isRunning())
            stop();

        c.restore();
    }

    @Override
    public void run() {
        if (parent == null) return;
        // Each pass schedules the next, so the loop runs until stop() removes the callback.
        parent.invalidateItemDecorations();
        parent.post(this);
    }

    public void setSize(int size) {
        this.size = size;
        // Bounds only exist once the drawable has been created; the invalidate recomputes both the
        // offsets and the position.
        if (progress != null)
            updateProgressSize();

        if (parent != null)
            parent.invalidateItemDecorations();
    }

    public void setState(ProgressState state) {
        this.state = state;
        // Before the drawable exists only the state is stored, and onDraw acts on it later.
        if (progress == null) return;
        if (state == ProgressState.NONE)
            stop();
        else
            start();
    }

    public enum ProgressState {
        NONE,
        START,
        END
    }
}
