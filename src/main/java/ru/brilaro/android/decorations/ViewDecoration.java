/*
 * Draws a given View in space reserved before the item at one adapter position: to the item's left
 * when horizontal, otherwise above it. getItemOffsets measures the view if it has no size yet and
 * reserves its measured width or height. onDraw measures and lays the view out again, then draws
 * it translated to sit just before that child. Every other item gets no offset.
 */
package ru.brilaro.android.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewDecoration extends RecyclerView.ItemDecoration {
    private final boolean horizontal;
    private final int pos;
    private final View view;

    /**
     * pos is an adapter position, compared with getChildAdapterPosition.
     */
    public ViewDecoration(View view, int pos, boolean horizontal) {
        this.view = view;
        this.pos = pos;
        this.horizontal = horizontal;
    }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != this.pos) {
                outRect.setEmpty();
                return;
            }
            if (horizontal) {
                // Measures only while the measured width is still zero; after that, the size from
                // the latest onDraw measure sets the reserved space.
                if (this.view.getMeasuredWidth() <= 0) {
                    this.view.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
                }
                // The whole measured width goes into the left offset, so the item is pushed right
                // by it.
                outRect.set(this.view.getMeasuredWidth(), 0, 0, 0);
            } else {
                if (this.view.getMeasuredHeight() <= 0) {
                    this.view.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
                }
                // The measured height goes into the top offset, so the item is pushed down by it.
                outRect.set(0, this.view.getMeasuredHeight(), 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            // When horizontal, the view is bounded by the parent as in getItemOffsets. Otherwise a
            // height spec of 0 is UNSPECIFIED, so the view takes the height it wants, while its
            // width matches the parent exactly.
            if (horizontal) {
                view.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            } else {
                view.measure(View.MeasureSpec.makeMeasureSpec(parent.getRight() - parent.getLeft(), View.MeasureSpec.EXACTLY), 0);
                view.layout(parent.getLeft(), 0, parent.getRight(), view.getMeasuredHeight());
            }

            // Stops at the first matching child; if that item is not attached, nothing is drawn.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) != this.pos) continue;
                c.save();
                if (horizontal) {
                    // Shifts so the view's right edge meets the child's left edge, inside the gap
                    // reserved by getItemOffsets.
                    c.translate(child.getLeft() - view.getMeasuredWidth(), 0);
                    view.draw(c);
                } else {
                    // Shifts so the view's bottom edge meets the child's top edge.
                    c.translate(0, child.getTop() - view.getMeasuredHeight());
                    view.draw(c);
                }
                c.restore();
                return;
            }
        }
}
