/*
 * A rating bar that rebuilds its progress drawable so each star image becomes a horizontally
 * repeating bitmap-shader tile with rounded corners. The init block passes the themed drawable
 * through createTile. That method walks wrappers and layer lists recursively and turns vector
 * drawables into bitmaps. It also wraps the progress and secondaryProgress layers in ClipDrawable.
 * The first bitmap it meets is kept in sampleTile, and onMeasure uses it to size the width to
 * numStars tiles.
 */
package ru.brilaro.android.controls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ru.brilaro.android.R

open class SvgRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ratingBarStyleSmall)
    : AppCompatRatingBar(context, attrs, defStyleAttr) {
    private var sampleTile: Bitmap? = null
    /**
     * Eight values give an x and y radius for each of the four corners, in pixels rather than dp.
     */
    private val roundedCorners = floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f)
    /**
     * Shared by every tile ShapeDrawable; the null inset arguments make it a solid rounded
     * rectangle.
     */
    private val roundRectShape = RoundRectShape(roundedCorners, null, null)

    /**
     * Runs after the property initializers above, so roundRectShape already exists when tiles are
     * built. The cast throws unless the result is a LayerDrawable.
     */
    init {
        // Replace the progress layers with tiled bitmap copies of themselves
        progressDrawable = createTile(progressDrawable, false) as LayerDrawable
    }

    private fun createTile(drawable: Drawable, shouldBeClipped: Boolean): Drawable {
        var result = drawable
        when (drawable) {
            is DrawableWrapperCompat -> {
                // The wrapper keeps its identity and only its inner drawable is replaced, so
                // result stays the wrapper itself.
                drawable.drawable?.let {
                    drawable.drawable = createTile(it, shouldBeClipped)
                }
            }

            is LayerDrawable -> {
                val layerCount = drawable.numberOfLayers
                val baseLayers = arrayOfNulls<Drawable>(layerCount)
                for (i in 0 until layerCount) {
                    val id = drawable.getId(i)
                    val layerDrawable = drawable.getDrawable(i)
                    baseLayers[i] = createTile(
                        layerDrawable,
                        (id == android.R.id.progress || id == android.R.id.secondaryProgress)
                    )
                }
                // Layer ids are copied onto the new list so the progress layers can still be
                // looked up by id.
                val clonedDrawable = LayerDrawable(baseLayers)
                for (i in 0 until layerCount) {
                    val id = drawable.getId(i)
                    clonedDrawable.setId(i, id)
                }
                result = clonedDrawable
            }

            is BitmapDrawable -> {
                val tileBitmap = drawable.bitmap
                // Only the first bitmap reached in layer order is kept, and it becomes the
                // measuring unit.
                if (sampleTile == null) {
                    sampleTile = tileBitmap
                }
                val bitmapShader =
                    BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
                val shapeDrawable = ShapeDrawable(roundRectShape).also {
                    it.paint.shader = bitmapShader
                    // set paint color filter from original drawable
                    it.paint.colorFilter = drawable.paint.colorFilter
                }
                // The level, from 0 to 10000, reveals the layer from the start edge; level 5000
                // shows the left half of the stars.
                result = if (shouldBeClipped)
                    ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
                else shapeDrawable
            }

            is VectorDrawable -> {
                result = createTile(getBitmapDrawableFromVectorDrawable(drawable), shouldBeClipped)
            }

            is VectorDrawableCompat -> {
                result = createTile(getBitmapDrawableFromVectorDrawable(drawable), shouldBeClipped)
            }
        }
        return result
    }

    private fun getBitmapDrawableFromVectorDrawable(drawable: Drawable): BitmapDrawable {
        // Uses the intrinsic size, so a 24x24 vector becomes a 24x24 pixel bitmap; a size of zero
        // or less makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }


    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        sampleTile?.let {
            // A 16-pixel tile with 5 stars asks for 80 pixels, resolved against the parent's spec.
            // The measured height from super is kept. Without a bitmap, the super result stands.
            val measuredWidth = View.resolveSizeAndState(it.width * numStars, widthMeasureSpec, 0)
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }
}
