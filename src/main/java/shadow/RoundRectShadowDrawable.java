/*
 * Paints a shadow inside a rounded rectangle's bounds: full color along the bounds' outline,
 * fading to transparent over the blur width toward the inside of an outline shifted by the offset.
 * The area is split into four square corner cells of cellSize and four edge rectangles between
 * them. Each corner is a cached path, cut to the bounds' rounded outline and filled with one
 * radial shader; each edge is filled with one of four linear shaders. drawShadow builds these
 * lazily, then walks the sides by translating the canvas. Only invalidateShaders or a radius
 * change in setBounds clears the caches.
 */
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
    /**
     * Index 0 to 3: top-left, top-right, bottom-right and bottom-left corner paths.
     */
    private final Path[] mCornerPaths = {new Path(), new Path(), new Path(), new Path()};
    /**
     * Shaders for the left, top, right and bottom edges; a null at index 0 marks all four as not
     * built.
     */
    private final LinearGradient[] mEdgeShaders = new LinearGradient[4];
    private final int[] mColors = new int[3];
    // A left edge of Integer.MIN_VALUE marks the corner paths as not yet built.
    private final RectF mCornerRect = new RectF(-2.14748365E9f, 0.0f, 0.0f, 0.0f);

    RoundRectShadowDrawable(BaseShadowDrawable.ShadowState shadowState) {
        // Flags 5 are Paint.ANTI_ALIAS_FLAG plus DITHER_FLAG, smoothing the arcs.
        super(shadowState, 5);
        float[] stops = new float[3];
        this.mStops = stops;
        stops[0] = 0.0f;
        stops[1] = Float.NaN;
        stops[2] = 1.0f;
    }

    /**
     * Rewinds and refills corner path index: a start point, a 90-degree arc of mCornerRect from the
     * given start angle, two straight lines, then closed.
     */
    private void buildCornerPath(int index, int startX, int startY, float startAngle, int midX, int midY, int endX, int endY) {
        Path path = this.mCornerPaths[index];
        path.rewind();
        // arcTo with forceMoveTo false joins the start point to the arc's start with a straight
        // line.
        path.moveTo(startX, startY);
        path.arcTo(this.mCornerRect, startAngle, 90.0f, false);
        path.lineTo(midX, midY);
        path.lineTo(endX, endY);
        path.close();
    }

    /**
     * Builds all four corner paths from one oval of size diameter, moved clockwise around the cellSize-sized
     * corner cell. The four offsets cancel out, so mCornerRect ends at the top-left position,
     * which also clears the not-built marker.
     */
    private void buildCornerPaths(int diameter, int cellSize, ShadowParams shadowParams) {
        int offsetX = Math.round(shadowParams.getOffsetX());
        int offsetY = Math.round(shadowParams.getOffsetY());
        int left = -offsetX;
        int top = -offsetY;
        this.mCornerRect.set(left, top, left + diameter, top + diameter);
        int halfCell = cellSize / 2;
        int centerX = left + halfCell;
        // A positive offset stretches the path past the cell's middle, to where the edge
        // rectangles begin.
        int maxX = centerX + Math.max(0, offsetX);
        int centerY = top + halfCell;
        int maxY = centerY + Math.max(0, offsetY);
        // Top-left: from the left side, along the arc up to the top, then in to the cell's middle
        // and back.
        buildCornerPath(0, left, maxY, 180.0f, maxX, top, maxX, maxY);
        int minX = centerX + Math.min(0, offsetX);
        // When the cell is wider than the oval (radius under half the blur), each move shifts the
        // oval to the cell's far side; otherwise the offset is zero.
        float offset = cellSize - diameter;
        this.mCornerRect.offset(offset, 0.0f);
        int right = left + cellSize;
        buildCornerPath(1, minX, top, -90.0f, right, maxY, minX, maxY);
        int minY = centerY + Math.min(0, offsetY);
        this.mCornerRect.offset(0.0f, offset);
        int bottom = top + cellSize;
        buildCornerPath(2, right, minY, 0.0f, minX, bottom, minX, minY);
        float backOffset = -cellSize + diameter;
        this.mCornerRect.offset(backOffset, 0.0f);
        buildCornerPath(3, maxX, bottom, 90.0f, left, minY, maxX, minY);
        this.mCornerRect.offset(0.0f, backOffset);
    }

    private void buildCornerShader(int radius) {
        ShadowParams shadowParams = this.state.params;
        int color = shadowParams.getColor();
        float halfBlur = shadowParams.getBlurRadius() / 2.0f;
        float cornerRadius = radius;
        // A radius not above halfBlur leaves no room for a transparent core, so a gradient
        // centered at (halfBlur, halfBlur) with radius blur is used: radius 2 and blur 8 give
        // center (4, 4) and radius 8.
        if (cornerRadius > halfBlur) {
            int[] colors = this.mColors;
            // Transparent inside and full color at the outer radius, the reverse of
            // RectShadowDrawable's corner.
            colors[0] = colors[1] = color & 0xffffff;
            colors[2] = color;
            float outerRadius = cornerRadius + halfBlur;
            // The middle stop puts the fade between radius r - halfBlur and r + halfBlur. With r = 10 and blur
            // 8, halfBlur = 4, outerRadius = 14 and the stop is 1 - 8/14 ≈ 0.43, i.e. 6 px.
            this.mStops[1] = 1.0f - ((halfBlur + halfBlur) / outerRadius);
            this.mCornerShader = new RadialGradient(cornerRadius, cornerRadius, outerRadius, this.mColors, this.mStops, Shader.TileMode.CLAMP);
        } else {
            this.mCornerShader = new RadialGradient(halfBlur, halfBlur, halfBlur * 2.0f, color & 0xffffff, color, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Edges 0 and 1 fade away from the near side; 2 and 3 are mirrored about cellSize, the far side of
     * the corner cell.
     */
    private void buildEdgeShaders(int cellSize) {
        ShadowParams shadowParams = this.state.params;
        float halfBlur = shadowParams.getBlurRadius() / 2.0f;
        int color = shadowParams.getColor();
        int transparentColor = color & 0xffffff;
        float negHalfBlur = -halfBlur;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // Edges 0 and 1 are full color at -halfBlur, outside the shifted outline, and transparent
        // from +halfBlur inward.
        this.mEdgeShaders[0] = new LinearGradient(negHalfBlur, 0.0f, halfBlur, 0.0f, color, transparentColor, tileMode);
        this.mEdgeShaders[1] = new LinearGradient(0.0f, negHalfBlur, 0.0f, halfBlur, color, transparentColor, tileMode);
        this.mEdgeShaders[2] = new LinearGradient(cellSize - halfBlur, 0.0f, cellSize + halfBlur, 0.0f, transparentColor, color, tileMode);
        this.mEdgeShaders[3] = new LinearGradient(0.0f, cellSize - halfBlur, 0.0f, cellSize + halfBlur, transparentColor, color, tileMode);
    }

    private void drawShadow(Canvas canvas, int radius, int width, int height) {
        ShadowParams shadowParams = this.state.params;
        float halfBlur = shadowParams.getBlurRadius() / 2.0f;
        // The corner cell is at least half the blur wide, so a small radius still leaves room for
        // the fade; cellSize is the cell size.
        int halfCell = Math.max(radius, ShadowUtils.ceilToInt(halfBlur));
        // Example: radius 10 and blur 8 give halfCell max(10, 4) = 10 and cellSize 20; radius 2
        // gives halfCell 4 and cellSize 8.
        int cellSize = halfCell * 2;
        if (this.mCornerShader == null) {
            buildCornerShader(radius);
        }
        // The corner paths depend only on radius, blur and offsets, not on size, which enters only
        // through spanX and spanY below.
        if (this.mCornerRect.left == -2.14748365E9f) {
            buildCornerPaths(radius + radius, cellSize, shadowParams);
        }
        if (this.mEdgeShaders[0] == null) {
            buildEdgeShaders(cellSize);
        }
        this.paint.setShader(this.mEdgeShaders[0]);
        int offsetX = Math.round(shadowParams.getOffsetX());
        int offsetY = Math.round(shadowParams.getOffsetY());
        // left and top are the bounds' corner in this canvas, which draw has moved by the offset.
        int left = -offsetX;
        int centerX = left + halfCell;
        int top = -offsetY;
        int centerY = top + halfCell;
        int maxY = centerY + Math.max(0, offsetY);
        int minY = Math.min(0, offsetY) + centerY;
        float edgeTop = maxY;
        int spanY = height - cellSize;
        float edgeBottom = minY + spanY;
        // The left edge runs from the bounds' side to halfBlur; beyond halfBlur the clamped
        // gradient is transparent anyway.
        canvas.drawRect(left, edgeTop, halfBlur, edgeBottom, this.paint);
        int cornerX = centerX + offsetX;
        int cornerY = centerY + offsetY;
        // cornerX and cornerY mark the middle of the shifted cell; a negative offset makes the
        // path reach past them, and those parts take the left or top edge shader.
        drawCornerPath(canvas, 0, left, top, cornerX, cornerY, offsetY < 0, left, cornerY, Integer.MAX_VALUE, Integer.MAX_VALUE, 0, offsetX < 0, cornerX, top, Integer.MAX_VALUE, Integer.MAX_VALUE, 1);
        this.paint.setShader(this.mEdgeShaders[1]);
        int maxX = centerX + Math.max(0, offsetX);
        int minX = centerX + Math.min(0, offsetX);
        float edgeLeft = maxX;
        int spanX = width - cellSize;
        float edgeRight = spanX + minX;
        canvas.drawRect(edgeLeft, top, edgeRight, halfBlur, this.paint);
        // The translations move the origin to each next corner cell: right by spanX, down by
        // spanY, then back left; draw's restore undoes the last downward move.
        canvas.translate(spanX, 0.0f);
        int farX = cellSize - offsetX;
        drawCornerPath(canvas, 1, cornerX, top, farX, cornerY, offsetX > 0, Integer.MIN_VALUE, top, cornerX, Integer.MAX_VALUE, 1, offsetY < 0, Integer.MIN_VALUE, cornerY, farX, Integer.MAX_VALUE, 2);
        this.paint.setShader(this.mEdgeShaders[2]);
        canvas.drawRect(cellSize - maxX - halfBlur, edgeTop, farX, edgeBottom, this.paint);
        canvas.translate(0.0f, spanY);
        int farY = cellSize - offsetY;
        drawCornerPath(canvas, 2, cornerX, cornerY, farX, farY, offsetY > 0, Integer.MIN_VALUE, Integer.MIN_VALUE, farX, cornerY, 2, offsetX > 0, Integer.MIN_VALUE, Integer.MIN_VALUE, cornerX, farY, 3);
        canvas.translate(-width + cellSize, 0.0f);
        this.paint.setShader(this.mEdgeShaders[3]);
        canvas.drawRect(edgeLeft, cellSize - maxY - halfBlur, edgeRight, farY, this.paint);
        drawCornerPath(canvas, 3, left, cornerY, cornerX, farY, offsetX < 0, cornerX, Integer.MIN_VALUE, Integer.MAX_VALUE, farY, 3, offsetY > 0, left, Integer.MIN_VALUE, Integer.MAX_VALUE, cornerY, 0);
    }

    /**
     * Without offsets the path is filled with the corner shader alone. When drawFirstEdge or drawSecondEdge is set, the
     * parts of the path outside the corner clip are filled with the neighbouring edge shader
     * instead; MIN_VALUE and MAX_VALUE leave a clip side open.
     */
    private void drawCornerPath(Canvas canvas, int index, int cornerLeft, int cornerTop, int cornerRight, int cornerBottom, boolean drawFirstEdge, int firstLeft, int firstTop, int firstRight, int firstBottom, int firstEdge, boolean drawSecondEdge, int secondLeft, int secondTop, int secondRight, int secondBottom, int secondEdge) {
        Path path = this.mCornerPaths[index];
        // Each part is drawn under its own clip and shader, so the parts of the path lying in an
        // edge's region continue that edge's straight fade instead of the corner's radial one.
        if (drawFirstEdge || drawSecondEdge) {
            if (drawFirstEdge) {
                canvas.save();
                canvas.clipRect(firstLeft, firstTop, firstRight, firstBottom);
                this.paint.setShader(this.mEdgeShaders[firstEdge]);
                canvas.drawPath(path, this.paint);
                canvas.restore();
            }
            canvas.save();
            canvas.clipRect(cornerLeft, cornerTop, cornerRight, cornerBottom);
            this.paint.setShader(this.mCornerShader);
            canvas.drawPath(path, this.paint);
            canvas.restore();
            if (drawSecondEdge) {
                canvas.save();
                canvas.clipRect(secondLeft, secondTop, secondRight, secondBottom);
                this.paint.setShader(this.mEdgeShaders[secondEdge]);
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
        // Only index 0 needs clearing: it is the marker that makes drawShadow rebuild all four
        // edge shaders.
        this.mCornerShader = null;
        // Called from the base constructor before this class's fields are assigned.
        if (this.mEdgeShaders != null) {
            this.mEdgeShaders[0] = null;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        ShadowParams shadowParams = this.state.params;
        // The base constructor folded the opacity into this alpha, so zero means nothing would
        // show.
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
        // The same float as the not-built marker, so the corner paths are rebuilt on the next
        // draw.
        this.mCornerRect.left = -2.1474836E9f;
        this.mEdgeShaders[0] = null;
    }

    @Override // android.graphics.drawable.Drawable
    public void setBounds(int left, int top, int right, int bottom) {
        int radius = getRadius();
        super.setBounds(left, top, right, bottom);
        // A size change alone leaves the caches valid, since they are built only from radius, blur
        // and offsets.
        if (radius != getRadius()) {
            resetCache();
        }
    }
}
