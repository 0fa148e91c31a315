/*
 * Editor image block holding a preview URL, a full URL, an optional width-height pair, an aspect
 * ratio and an animated flag. It shows the preview when there is one and counts as loaded once the
 * full URL is non-empty. Preview, size and ratio are marked @Expose(deserialize = false).
 */
package ru.brilaro.android.model.posteditor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;

public class PostBlockImageItem extends PostBlockPreviewItem implements Serializable {
    @SerializedName("url_preview")
    @Expose(deserialize = false)
    private String preview;
    private String url;
    @Expose(deserialize = false)
    private int[] size;
    @Expose(deserialize = false)
    private float ratio = 0;
    @SerializedName("is_animated_image")
    private boolean isAnimatedImage;

    /**
     * Leaves type null through the superclass no-arg constructor until it is set.
     */
    public PostBlockImageItem() {
    }

    public PostBlockImageItem(PostBlockType type, String preview, float ratio) {
        super(type);
        this.preview = preview;
        this.ratio = ratio;
    }

    public PostBlockImageItem(String preview, float ratio, boolean isAnimatedImage) {
        this(PostBlockType.IMAGE, preview, ratio);
        this.isAnimatedImage = isAnimatedImage;
    }

    public PostBlockImageItem(String preview, String url, int[] size, float ratio, boolean isAnimatedImage) {
        super(PostBlockType.IMAGE);
        this.preview = preview;
        this.url = url;
        this.size = size;
        this.ratio = ratio;
        this.isAnimatedImage = isAnimatedImage;
    }

    @Override
    public String getImage() {
        // Falls back to the full URL when the preview is null or empty.
        return TextUtils.isEmpty(preview) ? url : preview;
    }

    public String getPreview() {
        return preview;
    }

    @Override
    public float getRatio() {
        // Derives and stores the ratio on first use: size {800, 600} gives about 1.33. A zero
        // width yields 0, which the next check turns into 1; a zero height yields Infinity, which
        // is kept. Once the ratio is non-zero, the stored value is returned unchanged.
        if (ratio == 0 && size != null && size.length >= 2) {
            ratio = (float) size[0] / size[1];
        }
        if (ratio == 0) {
            ratio = 1;
        }
        return ratio;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAnimatedImage() {
        return isAnimatedImage;
    }

    @Override
    public boolean isLoaded() {
        return !TextUtils.isEmpty(this.url);
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
