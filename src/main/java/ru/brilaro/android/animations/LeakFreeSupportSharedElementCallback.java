/*
 * Captures a shared element as a bitmap drawn at its on-screen size, and on the receiving side
 * turns that bitmap back into a plain ImageView. The two overrides meet only through the Bundle
 * entry stored under KEY_SNAPSHOT.
 */
package ru.brilaro.android.animations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.SharedElementCallback;

/**
 * Shared element callback whose snapshots are plain bitmaps in a Bundle, so a transition keeps no
 * reference to the views of the activity it came from.
 */
public class LeakFreeSupportSharedElementCallback extends SharedElementCallback {

    private static final String KEY_SNAPSHOT = "sharedElement:snapshot:bitmap";

    @Override
    public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
        int width = Math.round(screenBounds.width());
        int height = Math.round(screenBounds.height());
        Bundle bundle = new Bundle();
        // Empty bounds give a bundle with no bitmap, for which onCreateSnapshotView returns null.
        if (width <= 0 || height <= 0) return bundle;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Maps the view's own size onto the bounds, e.g. a 200 px wide view in 100 px bounds draws
        // at 0.5; max(1, …) avoids dividing by zero for a view with no size yet.
        canvas.scale(width / (float) Math.max(1, sharedElement.getWidth()), height / (float) Math.max(1, sharedElement.getHeight()));
        sharedElement.draw(canvas);
        bundle.putParcelable(KEY_SNAPSHOT, bitmap);
        return bundle;
    }

    @Override
    public View onCreateSnapshotView(Context context, Parcelable snapshot) {
        // Snapshots of any other type fall back to the base handling.
        if (!(snapshot instanceof Bundle)) return super.onCreateSnapshotView(context, snapshot);
        Bitmap bitmap = ((Bundle) snapshot).getParcelable(KEY_SNAPSHOT);
        if (bitmap == null) return null;
        ImageView view = new ImageView(context);
        view.setImageBitmap(bitmap);
        return view;
    }
}
