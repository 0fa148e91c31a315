/*
 * Shows a bitmap as its background and erases it in a circle growing from a given point. show
 * stores the point and maximum radius and starts the animator on the next frame. Each frame scales
 * the radius and invalidates, draw clips that circle out of the canvas before painting, and the
 * animation's end sets the view GONE.
 */
package ru.brilaro.android.controls

import android.animation.Animator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Point
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.briletec.utils.ViewUtils
import kotlin.math.pow
import kotlin.math.sqrt

class ExtinctionView : View {

    /**
     * Uses clipOutPath from API 26 and the deprecated DIFFERENCE clip before it; both leave only
     * the area outside the path drawable.
     */
    private object CanvasClipper {
        // Excludes the given path from the drawable area of the canvas
        @SuppressLint("NewApi")
        fun clip(canvas: Canvas, path: Path) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(path)
            } else {
                @Suppress("DEPRECATION")
                canvas.clipPath(path, Region.Op.DIFFERENCE)
            }
        }
    }

    /**
     * Stays null until show is called, so draw clips nothing before the first show.
     */
    private var point: Point? = null
    private var maxRadius: Int = 0
    private var radius: Int = 0

    private val animator = ValueAnimator.ofFloat(0f, 1f)
    private val path = Path()

    private val updateListener = AnimatorUpdateListener {
        // The radius grows from 0 to maxRadius as the animated fraction runs from 0 to 1.
        radius = (maxRadius * (it.animatedValue as Float)).toInt()
        invalidate()
    }
    private val animatorListener = object : AnimatorEndListener() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            visibility = GONE
        }
    }

    @Suppress("unused")
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        animator.addUpdateListener(updateListener)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500L
        animator.addListener(animatorListener)
    }

    private fun startAnimation() {
        animator.start()
    }

    fun show(bitmap: Bitmap, point: Point) {
        this.point = point

        // Distance from the point to the farthest corner of the bitmap
        val maxX = if (point.x > bitmap.width / 2) 0 else bitmap.width
        val maxY = if (point.y > bitmap.height / 2) 0 else bitmap.height

        // Example: a 200x100 bitmap and point (150, 20) give corner (0, 100) and radius sqrt(150²
        // + 80²) = 170.
        val r = sqrt((maxX - point.x).toDouble().pow(2.0) + (maxY - point.y).toDouble().pow(2.0))
        maxRadius = r.toInt()

        ViewUtils.setBackground(this, BitmapDrawable(resources, bitmap))
        visibility = VISIBLE
        // Posted, so the animation starts in a later pass of the main looper than the background
        // and visibility change.
        post(this@ExtinctionView::startAnimation)
    }

    override fun draw(canvas: Canvas) {
        point?.let {
            path.reset()
            path.addCircle(it.x.toFloat(), it.y.toFloat(), radius.toFloat(), Path.Direction.CW)
            CanvasClipper.clip(canvas, path)
        }
        super.draw(canvas)
    }
}
