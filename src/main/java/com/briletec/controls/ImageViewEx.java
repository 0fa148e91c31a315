package com.briletec.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An AppCompat image view that shows its image itself, so callers asking for the view that holds
 * the image get this one.
 */
public class ImageViewEx extends AppCompatImageView {

    public ImageViewEx(Context context) {
        super(context);
    }

    public ImageViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view that holds the image: this one. */
    public ImageView getMainImageView() {
        return this;
    }
}
