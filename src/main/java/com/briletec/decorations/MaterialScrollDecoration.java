/*
 * Draws thin shadow strips over a RecyclerView's edges to show that more content lies beyond them.
 * On each draw-over pass it sets the strip thickness to 1 dp the first time a context is
 * available. It then compares the scroll offset, extent and range along the layout manager's
 * scrollable axis. It paints a strip at the start edge when the list has scrolled away from it,
 * and at the end edge when content remains past the viewport.
 */
package com.briletec.decorations;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.utils.ViewUtils;

public class MaterialScrollDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Strip thickness in pixels; it stays 0 until the first draw, and drawing is skipped while it
     * is 0.
     */
    private int shadowSize = 0;

    public MaterialScrollDecoration() {
        // Default shadow colour, given as an ARGB hex string.
        this(Color.parseColor("#25000000"));
    }

    public MaterialScrollDecoration(int shadowColor) {
        paint.setColor(shadowColor);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // The size is set here rather than in a constructor because only the parent view supplies
        // a Context.
        if (shadowSize == 0 && parent.getContext() != null) {
            shadowSize = ViewUtils.dpToPx(parent.getContext(), 1.0F);
        }

        if (shadowSize == 0) return;

        // When both axes can scroll, only the horizontal strips are drawn.
        if (parent.getLayoutManager().canScrollHorizontally()) {
            if (parent.computeHorizontalScrollOffset() > 0) {
                canvas.drawRect(0, 0, shadowSize, parent.getHeight(), paint);
            }

            // Example: offset 100, extent 500 and range 800 give 600 < 800, so the end strip is
            // drawn; at offset 300 the sum is 800, and it is not.
            if (parent.computeHorizontalScrollOffset() + parent.computeHorizontalScrollExtent() < parent.computeHorizontalScrollRange()) {
                canvas.drawRect(parent.getWidth() - shadowSize, 0, parent.getWidth(), parent.getHeight(), paint);
            }
        }
        else if (parent.getLayoutManager().canScrollVertically()) {
            if (parent.computeVerticalScrollOffset() > 0) {
                canvas.drawRect(0, 0, parent.getWidth(), shadowSize, paint);
            }

            if (parent.computeVerticalScrollOffset() + parent.computeVerticalScrollExtent() < parent.computeVerticalScrollRange()) {
                canvas.drawRect(0, parent.getHeight() - shadowSize, parent.getWidth(), parent.getHeight(), paint);
            }
        }
    }
}
