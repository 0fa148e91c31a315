package com.briletec.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

/**
 * An image view whose image is tinted with a colour state list, so the tint follows the view's
 * state (enabled, pressed, ...).
 */
public class TintedImageView extends AppCompatImageView {

    public TintedImageView(Context context) {
        super(context);
    }

    public TintedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageTint(ColorStateList tint) {
        ImageViewCompat.setImageTintList(this, tint);
    }
}
