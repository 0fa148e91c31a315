/*
 * Keeps ExoPlayer video at its own aspect ratio on a TextureView, which by itself stretches frames
 * to fill its bounds. attachPlayer sends the player's output here and adds a listener that stores
 * the video size and rebuilds a scale matrix. onLayout rebuilds the matrix again once a size is
 * known. The scale type decides whether the factors are reduced to fit and which point stays
 * fixed.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

public class ExoTextureView extends TextureView {
    /**
     * Last reported video size in pixels; both stay 0 until the player reports a size.
     */
    private float videoWidth;
    private float videoHeight;
    private ImageScaleType scaleType;

    public ExoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    private void initScaleType() {
        setScaleType(ImageScaleType.CENTER_INSIDE);
    }

    private boolean hasVideoSize() {
        return videoWidth > 0 && videoHeight > 0;
    }

    /**
     * Works out per-axis factors that undo the view's stretch. For a 1000x500 view and 1920x1080
     * video the first branch gives 1.92 and 2.16. CENTER_INSIDE then divides both by 2.16, giving
     * about 0.889 and 1, so the picture is drawn 889x500, which keeps 16:9.
     */
    private void updateTransform() {
        float width = getWidth();
        float height = getHeight();

        float scaleX;
        float scaleY;
        if (videoWidth > width && videoHeight > height) {
            scaleX = videoWidth / width;
            scaleY = videoHeight / height;

        } else if (videoWidth < width && videoHeight < height) {
            scaleX = height / videoHeight;
            scaleY = width / videoWidth;

        } else if (width > videoWidth) {
            scaleX = 1f;
            scaleY = (width / videoWidth) / (height / videoHeight);

        } else if (height > videoHeight) {
            scaleX = (height / videoHeight) / (width / videoWidth);
            scaleY = 1f;
        } else {
            scaleX = 1f;
            scaleY = 1f;
        }


        // Only CENTER_INSIDE normalizes, and only when a factor exceeds 1, so the larger axis
        // exactly fills the view; other types keep the raw factors.
        if (scaleType == ImageScaleType.CENTER_INSIDE && (scaleX > 1f || scaleY > 1f)) {
            // scale to window 100%
            float divider = Math.max(scaleX, scaleY);
            scaleX /= divider;
            scaleY /= divider;
        }

        int pivotPointX;
        int pivotPointY;

        // TOP pins the top-left corner, BOTTOM pins the bottom-right, and every other type scales
        // about the view's center.
        switch (scaleType) {
            case TOP:
                pivotPointX = 0;
                pivotPointY = 0;
                break;

            case BOTTOM:
                pivotPointX = (int) width;
                pivotPointY = (int) height;
                break;

            default:
                pivotPointX = (int) (width / 2);
                pivotPointY = (int) (height / 2);
                break;
        }

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);
        this.setTransform(matrix);
    }

    public void attachPlayer(ExoPlayer player, Player.Listener listener) {
        player.setVideoTextureView(this);

        try {
            if (listener != null) {
                player.addListener(listener);
            }

            // Each call adds another size listener; any exception while adding listeners is
            // printed and swallowed.
            player.addListener(new Player.Listener() {
                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {
                    videoWidth = videoSize.width;
                    videoHeight = videoSize.height;
                    updateTransform();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Skips the matrix until the player has reported a nonzero size, since updateTransform
        // divides by both dimensions.
        if (hasVideoSize()) {
            updateTransform();
        }
    }

    /**
     * Does not rebuild the matrix; the new type takes effect on the next layout or video size
     * change.
     */
    public void setScaleType(ImageScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
