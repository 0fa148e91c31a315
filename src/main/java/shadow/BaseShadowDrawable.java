/*
 * Holds what the rectangle and rounded-rectangle shadow drawables share: a ShadowState that
 * Android passes between drawables as their constant state, and a Paint whose alpha and color
 * filter back the Drawable getters and setters. The constructor folds the opacity into the color's
 * alpha, then calls the subclass's invalidateShaders so cached shaders are rebuilt on the next
 * draw. newDrawable picks the subclass from useRoundRect, and mutate swaps in a fresh state.
 */
package shadow;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

public abstract class BaseShadowDrawable extends Drawable {
    ShadowState state;
    final Paint paint;

    /**
     * Constant state: newDrawable passes this object itself, so drawables made from it share one
     * state until mutate.
     */
    static final class ShadowState extends Drawable.ConstantState {
        int maxRadius;
        final ShadowParams params;
        final boolean useRoundRect;

        ShadowState(int maxRadius, float offsetX, float offsetY, float blurRadius, int color, float opacity, boolean useRoundRect) {
            this.maxRadius = maxRadius;
            this.params = new ShadowParams(offsetX, offsetY, blurRadius, color, opacity);
            this.useRoundRect = useRoundRect;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        public Drawable newDrawable() {
            return this.useRoundRect ? new RoundRectShadowDrawable(this) : new RectShadowDrawable(this);
        }
    }

    BaseShadowDrawable(ShadowState shadowState, int paintFlags) {
        this.state = shadowState;
        this.paint = new Paint(paintFlags);
        ShadowParams shadowParams = this.state.params;
        // Changes the shared params in place, so from here on the color's alpha already holds the
        // opacity.
        shadowParams.color = applyAlpha(shadowParams.color, shadowParams.opacity);
        invalidateShaders();
    }

    static int applyAlpha(int color, float opacity) {
        // Replaces the alpha with the opacity scaled to 0–255 and truncated: opacity 0.5 gives
        // 127. Opacity is expected in 0 to 1.
        return ColorUtils.setAlphaComponent(color, (int) (255.0f * opacity));
    }

    final int getRadius() {
        Rect bounds = getBounds();
        // Half the shorter side, capped by maxRadius: bounds of 100 × 40 with maxRadius 30 give
        // min(20, 30) = 20.
        return Math.min(Math.min(bounds.width(), bounds.height()) / 2, this.state.maxRadius);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getAlpha() {
        return this.paint.getAlpha();
    }

    @Override // android.graphics.drawable.Drawable
    public final ColorFilter getColorFilter() {
        return this.paint.getColorFilter();
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT: the shadow always has see-through pixels.
        return -3;
    }

    /**
     * Called from the base constructor before subclass fields are assigned, so implementations
     * must cope with those fields still being null.
     */
    abstract void invalidateShaders();

    @Override // android.graphics.drawable.Drawable
    public final Drawable mutate() {
        ShadowParams shadowParams = this.state.params;
        ShadowState shadowState = this.state;
        // Copies the current values into a new ShadowState, so later changes to this drawable's
        // state no longer reach drawables sharing the old one.
        this.state = new ShadowState(shadowState.maxRadius, shadowParams.offsetX, shadowParams.offsetY, shadowParams.blurRadius, shadowParams.color, shadowParams.opacity, shadowState.useRoundRect);
        return this;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
