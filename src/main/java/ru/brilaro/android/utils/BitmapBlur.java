/*
 * Produces a blurred, downscaled copy of a bitmap with RenderScript's intrinsic blur, so the
 * result is smaller than the input.
 */
package ru.brilaro.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public abstract class BitmapBlur {
    private static float blurPercent = 0.4f;// Блюрим 40% от оригинального Bitmap-а

    private static float blurRadius = 8f;

    public static Bitmap blurBitmap(Context context, Bitmap p_sentBitmap) {
        Bitmap blurBitmap = null;

        try {
            int sentBitmapWidth = p_sentBitmap.getWidth();
            int sentBitmapHeight = p_sentBitmap.getHeight();

            // Example: a 1000x500 input becomes 400x200, which also makes the fixed 8-pixel radius
            // cover the width of 20 pixels of the original.
            int blurBitmapWidth = Math.round(sentBitmapWidth * blurPercent);
            int blurBitmapHeight = Math.round(sentBitmapHeight * blurPercent);

            Bitmap sentBitmap = Bitmap.createScaledBitmap(p_sentBitmap, blurBitmapWidth, blurBitmapHeight, false);
            // A second bitmap of the same size receives the blur output, because the intrinsic
            // reads one allocation and writes another.
            final Bitmap bitmap = Bitmap.createBitmap(sentBitmap);
            final RenderScript rs = RenderScript.create(context);
            final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            final Allocation tmpIn = Allocation.createFromBitmap(rs, sentBitmap);
            final Allocation tmpOut = Allocation.createFromBitmap(rs, bitmap);

            theIntrinsic.setRadius(blurRadius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(bitmap);

            // Only the scaled intermediate is recycled; the returned bitmap is the separate output
            // copy.
            sentBitmap.recycle();
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            rs.destroy();

            blurBitmap = bitmap;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Null comes back on any failure, e.g. a 1-pixel-wide input rounds to width 0 and scaling
        // throws.
        return blurBitmap;
    }
}
