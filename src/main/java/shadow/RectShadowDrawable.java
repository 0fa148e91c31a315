package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

public final class RectShadowDrawable extends BaseShadowDrawable {
    private RadialGradient cornerShader;
    private LinearGradient edgeShader;
    private final int[] colors = new int[3];
    private final float[] stops = {0.0f, Float.NaN, 1.0f};
    private final Path horizontalPath = new Path();
    private final Path verticalPath = new Path();

    RectShadowDrawable(BaseShadowDrawable.ShadowState shadowState) {
        // Paint flag 4 is DITHER_FLAG.
        super(shadowState, 4);
    }

    /**
     * Solid color out to r - blur/2, fading to transparent at f = r + blur/2. With r = 10 and blur
     * 8, the middle stop is 6/14 ≈ 0.43.
     */
    private void buildCornerShader(int i, float f) {
        ShadowParams shadowParams = this.state.params;
        int color = shadowParams.color;
        float f2 = shadowParams.blurRadius;
        int i2 = color & 0xffffff;
        this.colors[1] = color;
        this.colors[0] = color;
        this.colors[2] = i2;
        float f3 = i;
        float f4 = f2 / 2.0f;
        this.stops[1] = (f3 - f4) / f;
        // When the radius is at most half the blur there is no solid part, and the start alpha is
        // scaled by (blur/2 + r)/blur instead. With r = 2 and blur 8 the factor is 0.75.
        if (this.stops[1] <= 0.0f) {
            this.cornerShader = new RadialGradient(f3, f3, f, colorWithAlpha(color, (f4 + f3) / f2), i2, Shader.TileMode.CLAMP);
        } else {
            this.cornerShader = new RadialGradient(f3, f3, f, this.colors, this.stops, Shader.TileMode.CLAMP);
        }
    }

    private void buildEdgeShader() {
        ShadowParams shadowParams = this.state.params;
        int color = shadowParams.color;
        float f = shadowParams.blurRadius / 2.0f;
        // One shader serves all four edges, since drawEdges rotates the canvas between them.
        this.edgeShader = new LinearGradient(0.0f, -f, 0.0f, f, color & 0xffffff, color, Shader.TileMode.CLAMP);
    }

    /**
     * Strip from x = i to width - i, spanning y from -i4 outside the shape to half the height.
     */
    private static void buildHorizontalPath(int i, int i2, int i3, int i4, Path path) {
        float f = i;
        float f2 = i3 / 2.0f;
        path.moveTo(f, f2);
        float f3 = -i4;
        path.lineTo(f, f3);
        float f4 = i2 - i;
        path.lineTo(f4, f3);
        path.lineTo(f4, f2);
        path.close();
    }

    /**
     * Strip from x = i to i2 - i, spanning y from -i3 to i.
     */
    private static void buildVerticalPath(int i, int i2, int i3, Path path) {
        float f = i;
        float f2 = -i3;
        path.moveTo(f, f2);
        float f3 = i2 - i;
        path.lineTo(f3, f2);
        path.lineTo(f3, f);
        path.lineTo(f, f);
        path.close();
    }

    private void drawCorner(Canvas canvas, int i, float f, int i2, int i3, int i4, int i5) {
        canvas.save();
        canvas.clipRect(i2, i3, i4, i5);
        float f2 = i;
        canvas.drawCircle(f2, f2, f, this.paint);
        canvas.restore();
    }

    /**
     * Each clip extends round(blur/2) outward from one corner. The four translations add up to
     * zero, so the canvas is back at the top-left for drawEdges.
     */
    private void drawCorners(Canvas canvas, int i, int i2, int i3) {
        float f = this.state.params.blurRadius / 2.0f;
        this.paint.setShader(this.cornerShader);
        int round = Math.round(f);
        int i4 = -round;
        float f2 = i + f;
        drawCorner(canvas, i, f2, i4, i4, i, i);
        int i5 = i + i;
        canvas.translate(i2 - i5, 0.0f);
        int i6 = round + i5;
        drawCorner(canvas, i, f2, i, i4, i6, i);
        canvas.translate(0.0f, i3 - i5);
        drawCorner(canvas, i, f2, i, i, i6, i5 + round);
        canvas.translate(-i2 + i5, 0.0f);
        drawCorner(canvas, i, f2, i4, i, i, i5 + round);
        canvas.translate(0.0f, (-i3) + i5);
    }

    private void drawEdges(Canvas canvas, int i, int i2) {
        this.paint.setShader(this.edgeShader);
        canvas.drawPath(this.horizontalPath, this.paint);
        // Each quarter turn brings the next side under the same paths; the direction depends on
        // which side is longer.
        float f = i > i2 ? -90.0f : 90.0f;
        float min = Math.min(i, i2) / 2.0f;
        canvas.rotate(f, min, min);
        canvas.drawPath(this.verticalPath, this.paint);
        float max = Math.max(i, i2) / 2.0f;
        canvas.rotate(f, max, max);
        canvas.drawPath(this.horizontalPath, this.paint);
        canvas.rotate(f, min, min);
        canvas.drawPath(this.verticalPath, this.paint);
    }

    private static int colorWithAlpha(int i, float f) {
        // Replaces the alpha with alpha × f, truncated: alpha 200 and f 0.75 give 150.
        return 0xffffff & i | ((int) (Color.alpha(i) * f)) << 24;
    }

    private void clearShaders() {
        this.cornerShader = null;
        this.edgeShader = null;
    }

    @Override // shadow.BaseShadowDrawable
    void invalidateShaders() {
        clearShaders();
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        if (Color.alpha(this.state.params.color) == 0 || this.state.params.opacity == 0.0f) {
            return;
        }
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        canvas.save();
        // A negative width or height anchors at the bounds' center; the size is then clamped to
        // zero.
        canvas.translate(Math.round((width < 0 ? bounds.centerX() : bounds.left) + this.state.params.offsetX), Math.round((height < 0 ? bounds.centerY() : bounds.top) + this.state.params.offsetY));
        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }
        int radius = getRadius();
        if (this.cornerShader == null) {
            buildCornerShader(radius, radius + (this.state.params.blurRadius / 2.0f));
        }
        drawCorners(canvas, radius, width, height);
        if (this.edgeShader == null) {
            buildEdgeShader();
        }
        int round = Math.round(this.state.params.blurRadius / 2.0f);
        // Paths are built lazily and rebuilt after setBounds or resetCache rewinds them.
        if (this.horizontalPath.isEmpty()) {
            buildHorizontalPath(radius, width, height, round, this.horizontalPath);
        }
        if (this.verticalPath.isEmpty()) {
            buildVerticalPath(radius, height, round, this.verticalPath);
        }
        drawEdges(canvas, width, height);
        canvas.restore();
    }

    void resetCache() {
        // The edge shader is kept because it does not depend on the radius.
        this.cornerShader = null;
        this.verticalPath.rewind();
        this.horizontalPath.rewind();
    }

    @Override // android.graphics.drawable.Drawable
    public void setBounds(int i, int i2, int i3, int i4) {
        int radius = getRadius();
        int width = getBounds().width();
        int height = getBounds().height();
        super.setBounds(i, i2, i3, i4);
        int i5 = i3 - i;
        int i6 = i4 - i2;
        // Path shapes depend on width and height, the corner shader only on the radius.
        if (width != i5 || height != i6) {
            this.horizontalPath.rewind();
            this.verticalPath.rewind();
        }
        if (radius != getRadius()) {
            resetCache();
        }
    }

    public RectShadowDrawable(int i, ShadowParams shadowParams) {
        this(i, shadowParams.getOffsetX(), shadowParams.getOffsetY(), shadowParams.getBlurRadius(), shadowParams.getColor(), shadowParams.opacity);
    }

    public RectShadowDrawable(int i, float f, float f2, float f3, int i2, float f4) {
        // A new state of its own, always with rectangular corners.
        super(new BaseShadowDrawable.ShadowState(i, f, f2, f3, i2, f4, false), 4);
    }
}
