package shadow;

/**
 * Offset, blur, color and opacity of a drawn shadow. The color is replaced by its alpha-applied
 * value when a shadow drawable is built from it.
 */
public final class ShadowParams {
    final float offsetX;
    final float offsetY;
    final float blurRadius;
    int color;
    final float opacity;

    public ShadowParams(float offsetX, float offsetY, float blurRadius, int color, float opacity) {
        this.offsetX = ShadowUtils.checkFinite(offsetX, "offsetX");
        this.offsetY = ShadowUtils.checkFinite(offsetY, "offsetY");
        this.blurRadius = ShadowUtils.checkNonNegative(blurRadius, "blurRadius");
        this.color = color;
        this.opacity = opacity;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public int getColor() {
        return color;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ShadowParams(offsetX=").append(offsetX)
                .append(", offsetY=").append(offsetY)
                .append(", blurRadius=").append(blurRadius)
                .append(", color=");
        return ShadowUtils.appendHexColor(sb, color).append(", opacity=").append(opacity).append(')').toString();
    }
}
