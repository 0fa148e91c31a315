/*
 * Reserves space before the list's first adapter item and paints a detached header view into it on
 * each draw. getItemOffsets and onDraw both call measure, which sizes the header to the list's
 * inner width or height according to orientation, so the reserved gap and the drawing match.
 * onDraw looks among the visible children for the one at adapter position 0 and draws the header
 * clipped to the area before it, then the optional shadow. Once that child scrolls off screen,
 * nothing is drawn.
 */
package ru.brilaro.android.decorations;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a view as a header before the first item of a list. The header scrolls away with the list,
 * moved by the parallax factor (1 = with the list, 0.5 = at half its speed), and can cast a
 * shadow of shadowSize dp onto the first item.
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {

    private final View view;
    private final boolean horizontal;
    private final float parallax;
    private final float shadowSize;
    private final boolean drawShadow;
    private final Paint shadowPaint = new Paint();

    public HeaderDecoration(View view, boolean horizontal, float parallax, float shadowSize, boolean drawShadow) {
        this.view = view;
        this.horizontal = horizontal;
        this.parallax = parallax;
        this.shadowSize = shadowSize;
        this.drawShadow = drawShadow;
    }

    /**
     * Measures the header exactly along the cross axis (list size minus padding) and unbounded
     * along the scroll axis, then lays it out at the origin so that onDraw can place it by
     * translating the canvas.
     */
    private void measure(RecyclerView parent) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        if (horizontal) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Cleared first so that every item other than position 0 gets a zero offset.
        outRect.setEmpty();
        if (parent.getChildAdapterPosition(child) != 0) return;
        measure(parent);
        if (horizontal) outRect.left = view.getMeasuredWidth();
        else outRect.top = view.getMeasuredHeight();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) != 0) continue;
            measure(parent);
            float density = parent.getResources().getDisplayMetrics().density;
            // save and restore confine the clip and translation to the header draw; the shadow is
            // drawn afterwards in list coordinates, without the clip.
            c.save();
            if (horizontal) {
                int right = child.getLeft();
                // Mirrors the vertical case along x: offset is how far the first item has moved
                // from its resting place just after the header.
                int offset = right - view.getMeasuredWidth() - parent.getPaddingLeft();
                c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                c.translate(parent.getPaddingLeft() + offset * parallax, parent.getPaddingTop());
                view.draw(c);
                c.restore();
                if (drawShadow && shadowSize > 0) {
                    // shadowSize is in dp, so it is scaled by density; the gradient fades from
                    // translucent black at the first item's edge to transparent across that band.
                    float size = shadowSize * density;
                    shadowPaint.setShader(new LinearGradient(right, 0, right + size, 0, 0x40000000, Color.TRANSPARENT, Shader.TileMode.CLAMP));
                    c.drawRect(right, child.getTop(), right + size, child.getBottom(), shadowPaint);
                }
            } else {
                int bottom = child.getTop();
                // Example: with paddingTop 0, a 200 px header and the first child's top at 200,
                // offset is 0 and the header sits at the top. After a 100 px scroll the top is 100
                // and offset is -100; with parallax 0.5 the header moves up 50, and the clip at
                // 100 shows only header rows 50 to 150.
                int offset = bottom - view.getMeasuredHeight() - parent.getPaddingTop();
                c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), bottom);
                c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset * parallax);
                view.draw(c);
                c.restore();
                if (drawShadow && shadowSize > 0) {
                    float size = shadowSize * density;
                    shadowPaint.setShader(new LinearGradient(0, bottom, 0, bottom + size, 0x40000000, Color.TRANSPARENT, Shader.TileMode.CLAMP));
                    c.drawRect(child.getLeft(), bottom, child.getRight(), bottom + size, shadowPaint);
                }
            }
            // The header is drawn for the first matching child only, and the loop stops there.
            break;
        }
    }
}
