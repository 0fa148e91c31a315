/*
 * Supplies Html.ImageGetter drawables that are returned empty and filled in later by Glide. Each
 * DrawableTarget is both the drawable the text uses and the Glide Target. Once a bitmap,
 * placeholder or error drawable arrives, applyDrawable sizes it and reassigns the TextView's text
 * so the layout picks up the new bounds. The TextView is held weakly, and no load starts once it
 * is gone.
 */
package ru.brilaro.android.utils

import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

/**
 * Загружает изображения из HTML через Glide и подставляет их в [TextView]
 */
class HtmlImageGetter(target: TextView, private val fillWidth: Boolean, scale: Boolean, imageSrc: ImageSource) : Html.ImageGetter {

    /**
     * Weak so that pending loads do not keep the view reachable.
     */
    private val textViewRef = WeakReference<TextView?>(target)

    interface ImageSource

    /**
     * Stays 1.0 unless scale is set; it then takes the screen density, so a 100px image at 2.0
     * becomes 200px.
     */
    private var density: Float = 1.0f

    init {
        if (scale) {
            with(textViewRef.get()) {
                density = this?.resources?.displayMetrics?.density ?: 1.0f
            }
        }
    }

    override fun getDrawable(source: String): Drawable {
        val dr = DrawableTarget()
        // The load is posted to the view's queue; if the view is gone, the returned drawable is
        // never filled.
        textViewRef.get()?.let { textView -> textView.post { loadIntoDrawable(textView, source, dr) } }
        return dr
    }

    private fun loadIntoDrawable(textView: TextView, src: String, dr: DrawableTarget) {
        Glide.with(textView.context)
            .asBitmap()
            .load(src)
            .into(dr)
    }

    /**
     * Drawable, в который загружается изображение; до загрузки имеет размер 1x1
     */
    private inner class DrawableTarget : BitmapDrawable(
        textViewRef.get()?.resources,
        Bitmap.createBitmap(
            1,
            1,
            Bitmap.Config.ARGB_8888
        )
    ),
        Target<Bitmap> {

        private var drawable: Drawable? = null

        override fun onResourceReady(o: Bitmap, transition: Transition<in Bitmap>?) {
            applyBitmap(o, transition)
        }

        override fun setRequest(c: Request?) {}

        private fun applyBitmap(o: Bitmap, transition: Transition<in Bitmap>?) {
            applyDrawable(BitmapDrawable(textViewRef.get()!!.resources, o))
        }

        /**
         * Only the loaded drawable is painted, never the 1x1 bitmap given to the superclass.
         */
        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        /**
         * Null error or placeholder drawables are ignored, which keeps whatever was shown.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (errorDrawable != null) {
                applyDrawable(errorDrawable)
            }
        }

        override fun getRequest(): Request? {
            return null
        }

        override fun removeCallback(cb: SizeReadyCallback) {

        }

        override fun onLoadCleared(placeholder: Drawable?) {
            if (placeholder != null) {
                applyDrawable(placeholder)
            }
        }

        override fun getSize(cb: SizeReadyCallback) {
            // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the bitmap keeps its original
            // size.
            cb.onSizeReady(Int.MIN_VALUE, Int.MIN_VALUE)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            if (placeholder != null) {
                applyDrawable(placeholder)
            }
        }

        override fun onDestroy() {}

        override fun onStart() {}

        override fun onStop() {}

        private fun applyDrawable(loadedDrawable: Drawable?) {

            drawable = loadedDrawable

            if (drawable != null) {
                val w: Int = (drawable!!.intrinsicWidth * density).toInt()
                val h: Int = (drawable!!.intrinsicHeight * density).toInt()

                // calculate the size, so we don't need to mess around with this later
                val parentWidth = textViewRef.get()!!.measuredWidth

                // Images wider than the view, or any image when fillWidth is set, are scaled to
                // the view width keeping their ratio: 800x400 in a 400px view gives height
                // 400*400/800 = 200.
                if (w > parentWidth || fillWidth) {
                    val ratio = h * parentWidth / w
                    drawable!!.setBounds(0, 0, parentWidth, ratio)
                    // The outer bounds set the space the text reserves for the image; the inner
                    // bounds set where the image draws.
                    bounds = Rect(0, 0, parentWidth, ratio)
                } else {
                    drawable!!.setBounds(0, 0, w, h)
                    bounds = Rect(0, 0, w, h)
                }

                // re-set the text so the TextView redraws with the loaded image
                textViewRef.get()?.let {
                    it.text = it.text
                }
            }
        }
    }
}
