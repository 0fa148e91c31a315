/*
 * Paints a drop shadow for a rounded rectangle: solid inside, fading to transparent over the blur
 * width around the shape's outline. The four quarter-circle corners come from one radial gradient
 * and the four edge strips from one linear gradient, with two strip paths reused by rotating the
 * canvas. draw builds shaders and paths lazily and caches them; invalidateShaders drops the
 * shaders, while setBounds rewinds the paths on a size change and calls resetCache on a radius
 * change. Everything is drawn in a canvas moved to the bounds' origin plus the offset.
 */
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
    /**
     * Reused by every corner-shader build; the NaN middle stop is always set before use.
     */
    private final int[] colors = new int[3];
    private final float[] stops = {0.0f, Float.NaN, 1.0f};
    /**
     * Cached edge strips; an empty path means not yet built for the current size and radius.
     */
    private final Path horizontalPath = new Path();
    private final Path verticalPath = new Path();

    RectShadowDrawable(BaseShadowDrawable.ShadowState shadowState) {
        // Flag 4 is Paint.DITHER_FLAG.
        super(shadowState, 4);
    }

    /**
     * Solid color out to r - blur/2, fading to transparent at outerRadius = r + blur/2. With r = 10 and blur
     * 8, the middle stop is 6/14 ≈ 0.43.
     */
    private void buildCornerShader(int radius, float outerRadius) {
        ShadowParams shadowParams = this.state.params;
        int color = shadowParams.color;
        float blurRadius = shadowParams.blurRadius;
        int transparentColor = color & 0xffffff;
        this.colors[1] = color;
        this.colors[0] = color;
        this.colors[2] = transparentColor;
        float cornerRadius = radius;
        float halfBlur = blurRadius / 2.0f;
        this.stops[1] = (cornerRadius - halfBlur) / outerRadius;
        // A radius no larger than half the blur leaves no solid core, so a two-color gradient is
        // used instead, with the center alpha scaled by (halfBlur + r) / blur: r = 0 and blur 8
        // give half the alpha.
        if (this.stops[1] <= 0.0f) {
            this.cornerShader = new RadialGradient(cornerRadius, cornerRadius, outerRadius, colorWithAlpha(color, (halfBlur + cornerRadius) / blurRadius), transparentColor, Shader.TileMode.CLAMP);
        } else {
            this.cornerShader = new RadialGradient(cornerRadius, cornerRadius, outerRadius, this.colors, this.stops, Shader.TileMode.CLAMP);
        }
    }

    private void buildEdgeShader() {
        ShadowParams shadowParams = this.state.params;
        int color = shadowParams.color;
        float halfBlur = shadowParams.blurRadius / 2.0f;
        // Fades vertically from transparent at -halfBlur, outside the shape, to full color at
        // +halfBlur; CLAMP keeps everything further inside solid, and the canvas rotations turn it
        // toward each side.
        this.edgeShader = new LinearGradient(0.0f, -halfBlur, 0.0f, halfBlur, color & 0xffffff, color, Shader.TileMode.CLAMP);
    }

    /**
     * Strip from x = radius to width - radius, spanning y from -extent outside the shape to half the height.
     */
    private static void buildHorizontalPath(int radius, int width, int height, int extent, Path path) {
        float left = radius;
        float halfHeight = height / 2.0f;
        path.moveTo(left, halfHeight);
        float top = -extent;
        path.lineTo(left, top);
        float right = width - radius;
        path.lineTo(right, top);
        path.lineTo(right, halfHeight);
        path.close();
    }

    /**
     * Strip from x = radius to height - radius, spanning y from -extent to radius.
     */
    private static void buildVerticalPath(int radius, int height, int extent, Path path) {
        float inset = radius;
        float top = -extent;
        path.moveTo(inset, top);
        float right = height - radius;
        path.lineTo(right, top);
        path.lineTo(right, inset);
        path.lineTo(inset, inset);
        path.close();
    }

    /**
     * Draws the corner circle centered at (radius, radius) in the current canvas, clipped to one
     * corner cell so only that quarter shows; save and restore keep the clip from reaching later
     * drawing.
     */
    private void drawCorner(Canvas canvas, int radius, float outerRadius, int left, int top, int right, int bottom) {
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        float center = radius;
        canvas.drawCircle(center, center, outerRadius, this.paint);
        canvas.restore();
    }

    private void drawCorners(Canvas canvas, int radius, int width, int height) {
        float halfBlur = this.state.params.blurRadius / 2.0f;
        this.paint.setShader(this.cornerShader);
        // The clips reach extent (halfBlur rounded) past the shape's edges, so the outer fade is
        // not cut off.
        int extent = Math.round(halfBlur);
        int clipStart = -extent;
        float outerRadius = radius + halfBlur;
        drawCorner(canvas, radius, outerRadius, clipStart, clipStart, radius, radius);
        int diameter = radius + radius;
        // Each translate moves the circle center to the next corner clockwise; the four moves add
        // up to zero, so the canvas ends where it started.
        canvas.translate(width - diameter, 0.0f);
        int clipEnd = extent + diameter;
        drawCorner(canvas, radius, outerRadius, radius, clipStart, clipEnd, radius);
        canvas.translate(0.0f, height - diameter);
        drawCorner(canvas, radius, outerRadius, radius, radius, clipEnd, diameter + extent);
        canvas.translate(-width + diameter, 0.0f);
        drawCorner(canvas, radius, outerRadius, clipStart, radius, radius, diameter + extent);
        canvas.translate(0.0f, (-height) + diameter);
    }

    private void drawEdges(Canvas canvas, int width, int height) {
        this.paint.setShader(this.edgeShader);
        canvas.drawPath(this.horizontalPath, this.paint);
        // Each quarter turn puts the next strip on the next side: with width > height the order is
        // top, left, bottom, right, otherwise top, right, bottom, left. The pivots at half the
        // shorter, then the longer side keep the rotated strips on the bounds.
        float angle = width > height ? -90.0f : 90.0f;
        float min = Math.min(width, height) / 2.0f;
        canvas.rotate(angle, min, min);
        canvas.drawPath(this.verticalPath, this.paint);
        float max = Math.max(width, height) / 2.0f;
        canvas.rotate(angle, max, max);
        canvas.drawPath(this.horizontalPath, this.paint);
        canvas.rotate(angle, min, min);
        canvas.drawPath(this.verticalPath, this.paint);
    }

    private static int colorWithAlpha(int color, float factor) {
        // Replaces the alpha with alpha × factor, truncated: alpha 200 and factor 0.75 give 150.
        return 0xffffff & color | ((int) (Color.alpha(color) * factor)) << 24;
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
        // Inverted bounds (negative width or height) are anchored at their center rather than
        // their left or top, then treated as zero size below.
        canvas.translate(Math.round((width < 0 ? bounds.centerX() : bounds.left) + this.state.params.offsetX), Math.round((height < 0 ? bounds.centerY() : bounds.top) + this.state.params.offsetY));
        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }
        int radius = getRadius();
        // Shaders are built from the radius at draw time and kept until invalidateShaders or
        // resetCache clears them.
        if (this.cornerShader == null) {
            buildCornerShader(radius, radius + (this.state.params.blurRadius / 2.0f));
        }
        drawCorners(canvas, radius, width, height);
        if (this.edgeShader == null) {
            buildEdgeShader();
        }
        // Same rounding of halfBlur as drawCorners uses for its clips, so the strips and corner
        // cells reach equally far out.
        int extent = Math.round(this.state.params.blurRadius / 2.0f);
        if (this.horizontalPath.isEmpty()) {
            buildHorizontalPath(radius, width, height, extent, this.horizontalPath);
        }
        if (this.verticalPath.isEmpty()) {
            buildVerticalPath(radius, height, extent, this.verticalPath);
        }
        drawEdges(canvas, width, height);
        canvas.restore();
    }

    /**
     * Drops what depends on the radius; the edge shader depends only on color and blur, so it is
     * kept.
     */
    void resetCache() {
        this.cornerShader = null;
        this.verticalPath.rewind();
        this.horizontalPath.rewind();
    }

    @Override // android.graphics.drawable.Drawable
    public void setBounds(int left, int top, int right, int bottom) {
        // The old radius and size are read before super.setBounds replaces the bounds.
        int radius = getRadius();
        int width = getBounds().width();
        int height = getBounds().height();
        super.setBounds(left, top, right, bottom);
        // A size change moves the strip ends; a radius change also invalidates the corner shader.
        if (width != right - left || height != bottom - top) {
            this.horizontalPath.rewind();
            this.verticalPath.rewind();
        }
        if (radius != getRadius()) {
            resetCache();
        }
    }

    public RectShadowDrawable(int maxRadius, ShadowParams shadowParams) {
        this(maxRadius, shadowParams.getOffsetX(), shadowParams.getOffsetY(), shadowParams.getBlurRadius(), shadowParams.getColor(), shadowParams.opacity);
    }

    public RectShadowDrawable(int maxRadius, float offsetX, float offsetY, float blurRadius, int color, float opacity) {
        // Always a non-round state, so newDrawable from it yields another RectShadowDrawable.
        super(new BaseShadowDrawable.ShadowState(maxRadius, offsetX, offsetY, blurRadius, color, opacity, false), 4);
    }
}
