package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public final class RoundRectShadowDrawable extends BaseShadowDrawable {
    private RadialGradient mCornerShader;
    private final float[] mStops;
    private final Path[] mCornerPaths = {new Path(), new Path(), new Path(), new Path()};
    private final LinearGradient[] mEdgeShaders = new LinearGradient[4];
    private final int[] mColors = new int[3];
    // A left edge of Integer.MIN_VALUE marks the corner paths as not yet built.
    private final RectF mCornerRect = new RectF(-2.14748365E9f, 0.0f, 0.0f, 0.0f);

    RoundRectShadowDrawable(BaseShadowDrawable.ShadowState shadowState) {
        // Paint flags 5 are ANTI_ALIAS_FLAG plus DITHER_FLAG.
        super(shadowState, 5);
        float[] stops = new float[3];
        this.mStops = stops;
        stops[0] = 0.0f;
        // Placeholder; buildCornerShader writes the middle stop before this array reaches a
        // gradient.
        stops[1] = Float.NaN;
        stops[2] = 1.0f;
    }

    /**
     * Rewinds and refills corner path i: a start point, a 90-degree arc of mCornerRect from the
     * given start angle, two straight lines, then closed.
     */
    private void buildCornerPath(int i, int i2, int i3, float f, int i4, int i5, int i6, int i7) {
        Path path = this.mCornerPaths[i];
        path.rewind();
        path.moveTo(i2, i3);
        path.arcTo(this.mCornerRect, f, 90.0f, false);
        path.lineTo(i4, i5);
        path.lineTo(i6, i7);
        path.close();
    }

    /**
     * Builds all four corner paths from one oval of size i, moved clockwise around the i2-sized
     * corner cell. The four offsets cancel out, so mCornerRect ends at the top-left position,
     * which also clears the not-built marker.
     */
    private void buildCornerPaths(int i, int i2, ShadowParams shadowParams) {
        int round = Math.round(shadowParams.getOffsetX());
        int round2 = Math.round(shadowParams.getOffsetY());
        // Negating the rounded offset cancels the offset that draw() added to the translation.
        int left = -round;
        int top = -round2;
        this.mCornerRect.set(left, top, left + i, top + i);
        int i3 = i2 / 2;
        int centerX = left + i3;
        int maxX = centerX + Math.max(0, round);
        int centerY = top + i3;
        int maxY = centerY + Math.max(0, round2);
        buildCornerPath(0, left, maxY, 180.0f, maxX, top, maxX, maxY);
        int minX = centerX + Math.min(0, round);
        float offset = i2 - i;
        this.mCornerRect.offset(offset, 0.0f);
        int right = left + i2;
        buildCornerPath(1, minX, top, -90.0f, right, maxY, minX, maxY);
        int minY = centerY + Math.min(0, round2);
        this.mCornerRect.offset(0.0f, offset);
        int bottom = top + i2;
        buildCornerPath(2, right, minY, 0.0f, minX, bottom, minX, minY);
        float backOffset = -i2 + i;
        this.mCornerRect.offset(backOffset, 0.0f);
        buildCornerPath(3, maxX, bottom, 90.0f, left, minY, maxX, minY);
        this.mCornerRect.offset(0.0f, backOffset);
    }

    private void buildCornerShader(int i) {
        ShadowParams shadowParams = this.state.params;
        int color = shadowParams.getColor();
        float f = shadowParams.getBlurRadius() / 2.0f;
        float f2 = i;
        if (f2 > f) {
            int[] colors = this.mColors;
            // Same RGB with zero alpha, so the fade does not darken toward black.
            colors[0] = colors[1] = color & 0xffffff;
            colors[2] = color;
            float f3 = f2 + f;
            // The middle stop puts the fade between radius r - f and r + f. With r = 10 and blur
            // 8, f = 4, f3 = 14 and the stop is 1 - 8/14 ≈ 0.43, i.e. 6 px.
            this.mStops[1] = 1.0f - ((f + f) / f3);
            this.mCornerShader = new RadialGradient(f2, f2, f3, this.mColors, this.mStops, Shader.TileMode.CLAMP);
        } else {
            this.mCornerShader = new RadialGradient(f, f, f * 2.0f, color & 0xffffff, color, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Edges 0 and 1 fade away from the near side; 2 and 3 are mirrored about i, the far side of
     * the corner cell.
     */
    private void buildEdgeShaders(int i) {
        ShadowParams shadowParams = this.state.params;
        float f = shadowParams.getBlurRadius() / 2.0f;
        int color = shadowParams.getColor();
        int i2 = color & 0xffffff;
        float f2 = -f;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        this.mEdgeShaders[0] = new LinearGradient(f2, 0.0f, f, 0.0f, color, i2, tileMode);
        this.mEdgeShaders[1] = new LinearGradient(0.0f, f2, 0.0f, f, color, i2, tileMode);
        this.mEdgeShaders[2] = new LinearGradient(i - f, 0.0f, i + f, 0.0f, i2, color, tileMode);
        this.mEdgeShaders[3] = new LinearGradient(0.0f, i - f, 0.0f, i + f, i2, color, tileMode);
    }

    private void drawShadow(Canvas canvas, int i, int i2, int i3) {
        ShadowParams shadowParams = this.state.params;
        float f = shadowParams.getBlurRadius() / 2.0f;
        // The corner cell is at least half the blur wide, so a small radius still leaves room for
        // the fade; i4 is the cell size.
        int max = Math.max(i, ShadowUtils.ceilToInt(f));
        int i4 = max * 2;
        if (this.mCornerShader == null) {
            buildCornerShader(i);
        }
        if (this.mCornerRect.left == -2.14748365E9f) {
            buildCornerPaths(i + i, i4, shadowParams);
        }
        // Only index 0 is cleared on invalidation; all four are rebuilt together, so it stands for
        // the whole array.
        if (this.mEdgeShaders[0] == null) {
            buildEdgeShaders(i4);
        }
        this.paint.setShader(this.mEdgeShaders[0]);
        int round = Math.round(shadowParams.getOffsetX());
        int round2 = Math.round(shadowParams.getOffsetY());
        int left = -round;
        int centerX = left + max;
        int top = -round2;
        int centerY = top + max;
        int maxY = centerY + Math.max(0, round2);
        int minY = Math.min(0, round2) + centerY;
        float f2 = maxY;
        int i5 = i3 - i4;
        float f3 = minY + i5;
        canvas.drawRect(left, f2, f, f3, this.paint);
        int i6 = centerX + round;
        int i7 = centerY + round2;
        drawCornerPath(canvas, 0, left, top, i6, i7, round2 < 0, left, i7, Integer.MAX_VALUE, Integer.MAX_VALUE, 0, round < 0, i6, top, Integer.MAX_VALUE, Integer.MAX_VALUE, 1);
        this.paint.setShader(this.mEdgeShaders[1]);
        int maxX = centerX + Math.max(0, round);
        int minX = centerX + Math.min(0, round);
        float f4 = maxX;
        int i8 = i2 - i4;
        float f5 = i8 + minX;
        canvas.drawRect(f4, top, f5, f, this.paint);
        // These translations are not undone here; the save and restore in draw() reset the canvas.
        canvas.translate(i8, 0.0f);
        int i9 = i4 - round;
        drawCornerPath(canvas, 1, i6, top, i9, i7, round > 0, Integer.MIN_VALUE, top, i6, Integer.MAX_VALUE, 1, round2 < 0, Integer.MIN_VALUE, i7, i9, Integer.MAX_VALUE, 2);
        this.paint.setShader(this.mEdgeShaders[2]);
        canvas.drawRect(i4 - maxX - f, f2, i9, f3, this.paint);
        canvas.translate(0.0f, i5);
        int i10 = i4 - round2;
        drawCornerPath(canvas, 2, i6, i7, i9, i10, round2 > 0, Integer.MIN_VALUE, Integer.MIN_VALUE, i9, i7, 2, round > 0, Integer.MIN_VALUE, Integer.MIN_VALUE, i6, i10, 3);
        canvas.translate(-i2 + i4, 0.0f);
        this.paint.setShader(this.mEdgeShaders[3]);
        canvas.drawRect(f4, i4 - maxY - f, f5, i10, this.paint);
        drawCornerPath(canvas, 3, left, i7, i6, i10, round < 0, i6, Integer.MIN_VALUE, Integer.MAX_VALUE, i10, 3, round2 > 0, left, Integer.MIN_VALUE, Integer.MAX_VALUE, i7, 0);
    }

    /**
     * Without offsets the path is filled with the corner shader alone. When z or z2 is set, the
     * parts of the path outside the corner clip are filled with the neighbouring edge shader
     * instead; MIN_VALUE and MAX_VALUE leave a clip side open.
     */
    private void drawCornerPath(Canvas canvas, int i, int i2, int i3, int i4, int i5, boolean z, int i6, int i7, int i8, int i9, int i10, boolean z2, int i11, int i12, int i13, int i14, int i15) {
        Path path = this.mCornerPaths[i];
        if (z || z2) {
            if (z) {
                canvas.save();
                canvas.clipRect(i6, i7, i8, i9);
                this.paint.setShader(this.mEdgeShaders[i10]);
                canvas.drawPath(path, this.paint);
                canvas.restore();
            }
            canvas.save();
            canvas.clipRect(i2, i3, i4, i5);
            this.paint.setShader(this.mCornerShader);
            canvas.drawPath(path, this.paint);
            canvas.restore();
            if (z2) {
                canvas.save();
                canvas.clipRect(i11, i12, i13, i14);
                this.paint.setShader(this.mEdgeShaders[i15]);
                canvas.drawPath(path, this.paint);
                canvas.restore();
                return;
            }
            return;
        }
        this.paint.setShader(this.mCornerShader);
        canvas.drawPath(path, this.paint);
    }

    @Override // shadow.BaseShadowDrawable
    void invalidateShaders() {
        this.mCornerShader = null;
        // Called from the base constructor before this class's fields are assigned.
        if (this.mEdgeShaders != null) {
            this.mEdgeShaders[0] = null;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        ShadowParams shadowParams = this.state.params;
        // Nothing is drawn for a fully transparent color or empty bounds.
        if (Color.alpha(shadowParams.getColor()) == 0) {
            return;
        }
        Rect bounds = getBounds();
        int width = bounds.width();
        if (width <= 0) {
            return;
        }
        int height = bounds.height();
        if (height <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(bounds.left + Math.round(shadowParams.offsetX), bounds.top + Math.round(shadowParams.offsetY));
        drawShadow(canvas, getRadius(), width, height);
        canvas.restore();
    }

    void resetCache() {
        this.mCornerShader = null;
        // This literal rounds to the same float as the marker set on mCornerRect, so drawShadow
        // rebuilds the corner paths.
        this.mCornerRect.left = -2.1474836E9f;
        this.mEdgeShaders[0] = null;
    }

    @Override // android.graphics.drawable.Drawable
    public void setBounds(int i, int i2, int i3, int i4) {
        int radius = getRadius();
        // The caches depend on the radius only; width and height are applied on each draw.
        super.setBounds(i, i2, i3, i4);
        if (radius != getRadius()) {
            resetCache();
        }
    }
}
